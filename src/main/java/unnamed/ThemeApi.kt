/*
 * Fetches theme store data from CDN URLs: the category list, one page of themes within a category,
 * and the detail of one theme. Each call resolves a request for its path through ServiceLocator
 * and adds its query parameters. The parsed result goes to the caller's IResponse.
 */
package unnamed

import com.telravik.tool.network.response.IResponse
import com.wk.theme.model.bean.ThemeBean
import com.wk.theme.model.bean.ThemeCategoryBean

/**
 * 主题商店的接口：主题分类、某分类下的一页主题、单个主题详情
 */
object ThemeApi {

    private const val PATH_CATEGORIES = "/theme/category/list"
    private const val PATH_THEME_PAGE = "/theme/list"
    private const val PATH_THEME = "/theme/detail"

    fun getCategories(response: IResponse<List<ThemeCategoryBean>>) {
        ServiceLocator.resolve(ApiParams.buildCdnUrl(PATH_CATEGORIES))
            .request(response)
    }

    fun getThemePage(categoryId: Long, page: Int, pageSize: Int, response: IResponse<List<ThemeBean>>) {
        // The category, page and page size are sent exactly as given; nothing here checks their
        // range.
        ServiceLocator.resolve(ApiParams.buildCdnUrl(PATH_THEME_PAGE))
            .addParam("categoryId", categoryId)
            .addParam("page", page)
            .addParam("pageSize", pageSize)
            .request(response)
    }

    fun getTheme(id: Int, response: IResponse<ThemeBean>) {
        ServiceLocator.resolve(ApiParams.buildCdnUrl(PATH_THEME))
            .addParam("id", id)
            .request(response)
    }
}
