/*
 * Supplies the question list for the discovery screen from hard-coded entries built in memory,
 * without any network request. getData hands its list to the view synchronously through
 * showQuestionResult, always with a success flag and an empty message.
 */
package com.pelnemex.loan.mvp.presenter;

import com.pelnemex.loan.mvp.entity.FindQuestionEntity;
import com.pelnemex.loan.mvp.view.IFragmentFind;

import java.util.ArrayList;
import java.util.List;

public class FragmentFindPresenter extends BaseLoanPresenter {

    private IFragmentFind fragmentFind;

    public FragmentFindPresenter(IFragmentFind fragmentFind) {
        super(fragmentFind.getmContext());
        this.fragmentFind = fragmentFind;
    }

    /**
     * Page 1 yields four fixed entries with ids 1 to 4, and any other page number, including 0 or
     * a negative one, yields a single entry with id 5. pageSize is never read, so a request for
     * page 2 with size 20 still gets one item.
     */
    public void getData(int page, int pageSize) {
        if (page == 1) {
            FindQuestionEntity entity1 = new FindQuestionEntity();
            entity1.setId(1);
            entity1.setTitle("【答疑】手续费用");
            entity1.setContent("尽快规范被打开个半包");
            entity1.setNum(8900);

            FindQuestionEntity entity2 = new FindQuestionEntity();
            entity2.setId(2);
            entity2.setTitle("【答疑】借款金额");
            entity2.setContent("");
            entity2.setNum(7230);

            FindQuestionEntity entity3 = new FindQuestionEntity();
            entity3.setId(3);
            entity3.setTitle("【答疑】现金到账");
            entity3.setContent("发布会那天你奥班农");
            entity3.setNum(670);

            FindQuestionEntity entity4 = new FindQuestionEntity();
            entity4.setId(4);
            entity4.setTitle("【答疑】还款");
            entity4.setContent("请在借款期限内还款，否则将产生逾期费");
            entity4.setNum(15320);

            List<FindQuestionEntity> data = new ArrayList<>();
            data.add(entity1);
            data.add(entity2);
            data.add(entity3);
            data.add(entity4);
            // The view is called with no null or destroyed check, so getData must only be called
            // before onDestroy clears fragmentFind.
            fragmentFind.showQuestionResult(true, "", data);
        } else {
            FindQuestionEntity entity = new FindQuestionEntity();
            entity.setId(5);
            entity.setTitle("【答疑】逾期费");
            entity.setContent("高标号更不能帮你挠挠给你你南方姑娘软件狗");
            entity.setNum(690);

            List<FindQuestionEntity> list = new ArrayList<>();
            list.add(entity);
            fragmentFind.showQuestionResult(true, "", list);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the view reference; any later getData call would dereference null.
        fragmentFind = null;
        super.onDestroy();
    }
}
