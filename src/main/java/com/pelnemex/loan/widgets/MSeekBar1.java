package com.pelnemex.loan.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 借款金额/期限拖动条。有数据时每 multiple 个刻度对应 datas 中的一项，回调该项的值，
 * 松手后停在该项的刻度上；没有数据时回调当前刻度数。
 */
public class MSeekBar1 extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private int multiple = 1;
    private float low;
    private float high;
    private List<Float> datas = new ArrayList<>();
    private OnProgressChange onProgressChange;

    public MSeekBar1(Context context) {
        this(context, null);
    }

    public MSeekBar1(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bar listens to itself. Setting another listener replaces this one and stops both the
        // callback and the snapping.
        setOnSeekBarChangeListener(this);
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setLow(float low) {
        this.low = low;
    }

    public void setHigh(float high) {
        this.high = high;
    }

    public void setDatas(List<Float> datas) {
        this.datas = datas;
    }

    public void setOnProgressChange(OnProgressChange onProgressChange) {
        this.onProgressChange = onProgressChange;
    }

    private int getIndex() {
        // Rounds half up to the nearest item and caps at the last one, e.g. with multiple 10,
        // progress 24 → 2 and 25 → 3. Only called when datas is non-empty, because otherwise the
        // cap would be -1.
        return Math.min(Math.round(getProgress() / (float) multiple), datas.size() - 1);
    }

    /**
     * 当前选中的值：有数据时为对应项，否则按刻度在 low 到 high 之间线性取值。
     */
    public float getNowSelect() {
        if (datas.size() > 0) {
            return datas.get(getIndex());
        }
        // E.g. low 1000, high 5000, max 100, progress 25 → 2000.
        return low + (high - low) * getProgress() / getMax();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (onProgressChange != null) {
            // Without data the callback gets the raw progress, not the low-to-high value.
            onProgressChange.progressChanged(datas.size() > 0 ? datas.get(getIndex()) : progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (datas.size() > 0) {
            // If progress moves, snapping calls onProgressChanged again, reporting the same item.
            setProgress(getIndex() * multiple);
        }
    }

    public interface OnProgressChange {
        void progressChanged(float num);
    }
}
