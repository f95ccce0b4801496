package com.dorsadex.chart.depthview;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * 深度图渲染层接口：定义数据更新、内容绘制和标签绘制三个阶段。
 */
public interface DepthLayer {

    /**
     * 数据更新时调用
     */
    public void updateData(int asks, int bids);

    /**
     * 绘制本层图表内容（网格、曲线等）
     */
    public void drawContent(Canvas canvas, int asks, int bids);

    /**
     * 绘制本层坐标轴标签及其他叠加内容
     */
    public void drawOverlay(Canvas canvas, int asks, int bids);

    /**
     * 布局时调用
     */
    public void attach(RectF bounds, DepthRender render);


}
