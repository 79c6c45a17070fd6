package com.pelnemex.loan.manage.contact;

import com.pelnemex.loan.mvp.entity.ContactAuthPostItemBean;

import java.util.Comparator;

/**
 * 联系人按索引字母排序，"#" 排在字母之后
 */
public class PinyinContact implements Comparator<ContactAuthPostItemBean> {

    @Override
    public int compare(ContactAuthPostItemBean o1, ContactAuthPostItemBean o2) {
        boolean other1 = "#".equals(o1.getSort());
        boolean other2 = "#".equals(o2.getSort());
        if (other1 || other2) {
            return other1 == other2 ? 0 : (other1 ? 1 : -1);
        }
        return o1.getSort().compareTo(o2.getSort());
    }
}
