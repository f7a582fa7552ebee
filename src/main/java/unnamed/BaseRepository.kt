package unnamed

/**
 * 数据仓库的基类：子类通过 ServiceLocator 向服务端请求数据
 */
abstract class BaseRepository
