package com.xiang.yun.component.views.style;

/**
 * Renders an interaction (pop-up) ad: the layout that shows the ad's data. A loader may wrap it to add what its ad
 * network needs around the layout.
 */
public interface IInteractionAdRender {
}
