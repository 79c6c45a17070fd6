package com.pelnemex.loan.mvp.view;

import com.pelnemex.loan.mvp.base.BaseActivityVew;
import com.pelnemex.loan.mvp.entity.MessageEntity;

import java.util.List;

/**
 * 我的消息
 */
public interface IFragmentMyNews extends BaseActivityVew {
    void showResult(boolean flag, String msg, List<MessageEntity> datas);
}
