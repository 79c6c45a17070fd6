package com.pelnemex.loan.mvp.entity.signbean;

public class GetMessageSignBean extends BaseAuthSignBean {

    public GetMessageSignBean(String service, String timestamp, String merchantNo, String userId, int page, int pageSize) {
        super(service, timestamp, merchantNo, userId);
        // These ints become strings. They must equal the page values set on the post bean, or the
        // signature won't match.
        maps.put("page", String.valueOf(page));
        maps.put("pageSize", String.valueOf(pageSize));
    }
}
