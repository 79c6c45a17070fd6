/*
 * Adds a list of ContactAuthPostItemBean entries to the inherited auth post fields. The list is
 * stored and returned by reference and is null until set.
 */
package com.pelnemex.loan.mvp.entity;

import java.util.List;

public class ContactAuthPostBean extends BaseAuthPostBean {
    private List<ContactAuthPostItemBean> contacts;

    public List<ContactAuthPostItemBean> getContacts() {
        return contacts;
    }

    public void setContacts(List<ContactAuthPostItemBean> contacts) {
        this.contacts = contacts;
    }
}
