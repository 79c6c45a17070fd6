package com.pelnemex.loan.mvp.view;

import com.pelnemex.loan.mvp.base.BaseActivityVew;
import com.pelnemex.loan.mvp.entity.FindQuestionEntity;

import java.util.List;

/**
 * 发现页
 */
public interface IFragmentFind extends BaseActivityVew {
    void showQuestionResult(boolean isOk, String msg, List<FindQuestionEntity> questionEntities);
}
