package unnamed

/**
 * EventBus 事件：让当前列表回到顶部
 */
class ScrollEvent
