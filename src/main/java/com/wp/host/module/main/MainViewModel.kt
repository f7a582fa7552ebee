/*
 * Turns server-delivered tab beans into a list of fragments, and separately loads red-packet info.
 * loadTab and loadRedPackInfo ask MainRepository and post the results into LiveData.
 * createFragments then takes a tab list, sorts it by index and maps each bean through
 * pickFragment, which decides by type, id and VersionGate checks whether to build a fragment
 * directly or look one up through ARouter. Beans with no fragment are removed from the caller's
 * list. clearRepository hands cleanup to the same repository.
 */
package com.wp.host.module.main

import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.fragment.AbstractFragment
import com.tools.base.bean.RedPacketInfoBottom
import com.wk.wallpaper.realpage.chosen.fragment.ChosenFragment
import com.wk.wallpaper.realpage.home.HomeFragment
import com.wk.wallpaper.realpage.home.PapawHomeFragment
import com.wk.wallpaper.realpage.mine.newmine.MineFrg
import com.wp.host.module.fuli.SceneSdkWebFragment
import com.wp.host.module.main.bean.MainTabBean

import unnamed.AppPrefsCache
import unnamed.Logger2
import unnamed.MainRepository
import unnamed.VersionGate
import unnamed.VipManager

/**
 * 点击"Tab"->Tab(后台数据驱动)---->配置sdk fragment
 */
class MainViewModel : ViewModel() {

    /**
     * One repository serves both loaders and clearRepository.
     */
    private var repository: MainRepository = MainRepository()
    /**
     * postValue can be called from any thread, and when several posts come before the main thread
     * dispatches, observers see only the latest.
     */
    val tabs = MutableLiveData<MutableList<MainTabBean>>()
    val redPacketInfo = MutableLiveData<RedPacketInfoBottom>()



    /**
     * 请求红包信息
     */
    fun loadRedPackInfo() {
        // With VIP enabled no request goes out and redPacketInfo keeps its last value; request
        // failures are ignored.
        if (!VipManager.isVipEnabled()) {
            repository.fetchRedPackInfo({
                redPacketInfo.postValue(it)
            },{})
        }
    }

    /**
     * 请求我们动态下发的tab
     */
    fun loadTab() {
        val fragmentList: List<MainTabBean> = ArrayList()
        // On success the list is posted; on failure a toast is shown and tabs keeps its last
        // value.
        repository.fetchTabs({ tabs.postValue(it) }, {
            ToastUtils.showShort("")
        })
    }

    /**
     * Modifies mainTabBeanList in place, sorting it and then dropping the beans that produced no
     * fragment.
     */
    fun createFragments(
        mainTabBeanList: MutableList<MainTabBean>,
        initFrgIndex: Int,
        screenType: Int
    ): List<AbstractFragment<*>> {
        val fragmentList = ArrayList<AbstractFragment<*>>()
        // compareByIndex puts beans in ascending order of index, so indexes 3, 1, 2 come out as 1,
        // 2, 3.
        mainTabBeanList.sortWith(Comparator { o1, o2 ->
            compareByIndex(o1, o2)
        })
        for (mainTabBean in mainTabBeanList) {
            val bundle = Bundle()
            Logger2.logPairDebug("", "" + JSON.toJSONString(mainTabBean))
            val fragment = pickFragment(mainTabBean, bundle, initFrgIndex, screenType)
            // A bean with no fragment is marked invalid so the filter below removes it, and no
            // bundle is attached for it.
            if (fragment == null) {
                Logger2.logPairDebug("",
                        "" + mainTabBean.title + ""+ mainTabBean.id +"" + mainTabBean.type
                )
                mainTabBean.isValid=false
                continue
            }
            // These values go in after pickFragment, so any ints pickFragment already put into
            // this bundle stay in it, and the whole bundle becomes the fragment's arguments.
            bundle.putInt("", mainTabBean.id)
            bundle.putString("", mainTabBean.url)
            bundle.putString("", mainTabBean.title)
            fragment.arguments = bundle
            fragmentList.add(fragment)
        }
        // Rebuilds the caller's list in place, so its existing reference sees only valid beans,
        // still in sorted order; with four beans where the second gets no fragment, three
        // fragments and three beans remain.
        val filteredList: MutableList<MainTabBean> = ArrayList()
        for (item in mainTabBeanList) {
            if (item.isValid) {
                filteredList.add(item)
            }
        }
        mainTabBeanList.clear()
        mainTabBeanList.addAll(filteredList)
        return fragmentList
    }

    /**
     * 我们需要注册我们的fragment到这里
     */
    private fun pickFragment(
        mainTabBean: MainTabBean,
        bundle: Bundle,
        initFrgIndex: Int,
        screenType: Int
    ): AbstractFragment<*>? {

        // Type 1 maps known ids to fragments; type 2 or 4 always gets a SceneSdkWebFragment; any
        // other type, or a type-1 id not listed, falls through to null.
        if (mainTabBean.type == 1) {
            when (mainTabBean.id) {
                344 -> {
                    if (VersionGate.isVersion110712()) {
                        return HomeFragment.create(initFrgIndex, screenType)
                    } else {
                        // When the flag is cached and isVersion110714 is false, three ints go into
                        // the shared bundle and the fragment comes from ARouter; otherwise
                        // PapawHomeFragment.create(0, 1, 1) is used.
                        if (AppPrefsCache.isFlagCached() && !VersionGate.isVersion110714()) {
                            bundle.putInt("", 1)
                            bundle.putInt("", initFrgIndex)
                            bundle.putInt("", screenType)
                            return ARouter.getInstance().build("")
                                    .withInt("", 1)
                                .navigation() as AbstractFragment<*>?
                        }
                        return PapawHomeFragment.create(0, 1 , 1)
                    }
                }
                345, 357 -> return chainFragment()
                346 -> return afterSwitchFragment()
                347 -> return if (VersionGate.isVersion110712()) {
                    MineFrg()
                } else {
                    navigate("")
                }
                352 -> return afterSwitchFragment()
                353 -> return ChosenFragment()
                385, 464 -> return if (VersionGate.isVersion110742()) {
                    navigate("")
                } else {
                    navigate("")
                }
                351 -> return if (VersionGate.allowsVersion110716()) {
                    bundle.putInt("", initFrgIndex)
                    bundle.putInt("", screenType)
                    navigate("")
                } else {
                    // This branch passes initFrgIndex + 1 to HomeFragment.create.
                    HomeFragment.create(initFrgIndex + 1, screenType)
                }
                354 -> return if (VersionGate.allowsVersion110716()) {
                    navigate("")
                } else {
                    MineFrg()
                }
            }
        } else if (mainTabBean.type == 2 || mainTabBean.type == 4) {
            return SceneSdkWebFragment()
        }

        return null
    }

    private fun afterSwitchFragment(): AbstractFragment<*>? {
        return if (VersionGate.allowsVersion110716()) {
            navigate("")
        } else {
            navigate("")
        }

    }
    /**
     * The gates are checked in order and the first that passes decides the route.
     */
    private fun chainFragment(): AbstractFragment<*>? {
        if(VersionGate.isVersion110712()){
            return ChosenFragment()
        } else if (VersionGate.allowsVersion110750()) {
            return navigate("")
        } else if (VersionGate.allowsVersion110753() || VersionGate.allowsVersion110758()
                || VersionGate.allowsVersion110735() || VersionGate.allowsVersion110749()) {
            return navigate("")
        } else if (VersionGate.allowsVersion110734() || VersionGate.allowsVersion110752()) {
            return navigate("")
        } else if (VersionGate.allowsVersion110756()) {
            return navigate("")
        } else {
            return navigate("")
        }
    }



    /**
     * navigation returns Any?, and the nullable cast lets a null result through as null, while a
     * non-null result that is not an AbstractFragment throws ClassCastException.
     */
    private fun navigate(path: String): AbstractFragment<*>? {
        return ARouter.getInstance().build(path).navigation() as AbstractFragment<*>?
    }

    companion object {
        private fun compareByIndex(o1: MainTabBean, o2: MainTabBean): Int {
            return if (o1.index >= o2.index) 1 else -1
        }
    }

    /**
     * Passes cleanup to the repository.
     */
    fun clearRepository() {
        repository.clear()
    }
}
