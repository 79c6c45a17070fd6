/*
 * Status strings whose values equal their field names, except Refused, which holds
 * "AlwaysRefused".
 */
package com.pelnemex.loan.config;

public class StringStatus {

    public static String WaittingSubmit="WaittingSubmit";//待提交
    public static String WaittingCheck="WaittingCheck"; //待审核
    public static String Success="Success";   //成功
    public static String Failed="Failed";  //失败
    public static String Black="Black";
    public static String Refused="AlwaysRefused";

}
