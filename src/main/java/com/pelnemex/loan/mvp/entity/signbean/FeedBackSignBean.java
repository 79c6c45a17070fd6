/*
 * Adds the feedback content to the user-level signed map; an empty content is left out of the
 * sign.
 */
package com.pelnemex.loan.mvp.entity.signbean;

public class FeedBackSignBean extends BaseAuthSignBean {
    public FeedBackSignBean(String service, String timestamp, String merchantNo, String userId, String
            content) {
        super(service, timestamp, merchantNo, userId);
        maps.put("content", content);
    }
}
