/*
 * Shows a PDF in a hosted DocumentPDFragment and wraps it with a title bar, a floating tools popup
 * and a video player. initViewsAndEvents reads pdfUrl, knowledgeId and password, so
 * getBundleExtras must run before it or those lateinit fields throw. Toolbar buttons forward to
 * the fragment. The fragment calls back through SearchListener to set the title and toggle the
 * title bar. Back navigation exports the fragment's XFDF annotations before the default handling
 * runs.
 */
package com.pelrolio.app.pdf

import android.content.res.Configuration
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrolio.app.R
import com.pelrolio.app.base.BaseVBActivity
import com.pelrolio.app.databinding.ActivityDocumentPdfBinding
import com.pelrolio.app.utils.AdvertIntentUtils
import com.pelrolio.library.utils.DensityUtils
import com.jcodeing.kmedia.Player
import com.jcodeing.kmedia.exo.ExoMediaPlayer
import com.luojilab.component.componentlib.router.ui.UIRouter

class DocumentPDFActivity : BaseVBActivity<ActivityDocumentPdfBinding, DocumentPDFViewModel>(),
    DocumentPDFragment.SearchListener {
    lateinit var fragment: DocumentPDFragment
    lateinit var pdfUrl: String
    lateinit var knowledgeId: String
    var password: String = ""
    /**
     * Created in initViewsAndEvents and shut down in onDestroy, so it must be initialized before
     * the activity is destroyed.
     */
    lateinit var player: Player
    override fun getViewBinding(): ActivityDocumentPdfBinding {
        return ActivityDocumentPdfBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): Class<DocumentPDFViewModel> {
        return DocumentPDFViewModel::class.java
    }

    override fun getBundleExtras(extras: Bundle?) {
        // Values come from the activity intent, not the extras parameter, and any missing key
        // becomes an empty string.
        pdfUrl = intent.getStringExtra(PDF_URL) ?: ""
        knowledgeId = intent.getStringExtra(KNOWLEDGE_ID) ?: ""
        titleName = intent.getStringExtra("title") ?: ""
        password = intent.getStringExtra(PASSWORD) ?: ""
    }

    private var titleName: String? = null
    override fun initViewsAndEvents() {
        // Replaces whatever the frame container holds with a fragment built from the values read
        // in getBundleExtras.
        fragment = DocumentPDFragment.getInstance(pdfUrl, knowledgeId, password, "0")
        supportFragmentManager.beginTransaction().replace(R.id.frame, fragment).commit()
        // The mark, tab and catalog buttons open the fragment's BOTA panel at indices 2, 1 and 0.
        binding.imgMark.setOnClickListener { fragment.showBOTA(2) }
        binding.imgTab.setOnClickListener { fragment.showBOTA(1) }
        binding.imgCatalog.setOnClickListener { fragment.showBOTA(0) }
        binding.imgSearch.setOnClickListener { fragment.showSearch() }
        binding.imgIntro.setOnClickListener {
            AdvertIntentUtils.intent(
                this,
                AdvertIntentUtils.NBTZ,
                "http://www.example-app.example/site/pk/explain.html"
            )
        }
        binding.imgBack.setOnClickListener { onBackPressed() }
        binding.imgTools.setOnClickListener { showPop() }
        // The player wraps an ExoMediaPlayer and is bound to the player view, so the close button
        // below can stop it.
        player = Player(this).init(ExoMediaPlayer(this)) as Player
        binding.playerView.setPlayer(player)
        // The close button is looked up with a safe call, so a layout without it just gets no
        // listener. Closing stops playback and hides both the view and its surface.
        findViewById<ImageView>(R.id.img_video_close)?.setOnClickListener {
            player.stop()
            binding.playerView.visibility = View.GONE
            binding.playerView.getSurfaceView().visibility = View.GONE
        }
    }

    override fun getLoadingTargetView(): View? = null

    override fun setTopicName(name: String?) {
        binding.tvTitle.text = name
    }

    override fun isShowToolbar(show: Boolean) {
        binding.llTitle.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onBackPressed() {
        // While the search view is showing, back only leaves search and the activity stays open.
        if (fragment.getSearchView().visibility == View.VISIBLE) {
            fragment.getSearchView().exitSearch()
            return
        }
        // Annotations are exported before super runs the default back handling.
        fragment.exportXFDF(true)
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The player view is released before the player itself is shut down.
        binding.playerView.finish()
        player.shutdown()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The status bar shows in portrait and hides in landscape. Any other orientation leaves it
        // unchanged.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                BarUtils.setStatusBarVisibility(window, true)
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                BarUtils.setStatusBarVisibility(window, false)
            }
        }
    }

    /**
     * Built lazily on the first showPop call and reused on later calls, together with its adapter.
     */
    private var pop: PopupWindow? = null
    private var toolsAdapter: ToolsAdapter? = null
    private fun showPop() {
        if (pop == null) {
            val views = View.inflate(this, R.layout.pop_recycleview, null)
            pop = PopupWindow(views, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            with(pop!!) {
                // A background drawable plus outside touch lets a tap outside the popup dismiss
                // it. The dismiss listener then undoes the dimming and icon change applied when
                // showing.
                setBackgroundDrawable(BitmapDrawable())
                isOutsideTouchable = true
                isFocusable = true
                isTouchable = true
                setOnDismissListener {
                    setBackgroundAlpha(1f)
                    binding.imgTools.setImageResource(R.mipmap.icon_floting_button)
                }
            }
            val recyclerView = views.findViewById<RecyclerView>(R.id.recyclerView)
            toolsAdapter = ToolsAdapter(null)
            recyclerView.adapter = toolsAdapter
            // Only row 0 opens a route, but a click on any row dismisses the popup.
            toolsAdapter!!.setOnItemClickListener { adapter, view, position ->
                when (position) {
                    0 -> {
                        UIRouter.getInstance().openUri(
                            this,
                            "DDComp://mine/MineQaServiceActivity",
                            null
                        )
                    }
                }
                pop?.dismiss()
            }
        }

        binding.imgTools.setImageResource(R.mipmap.icon_floating_button_close)
        // The same two labels are set again on every show, replacing the adapter data.
        val list = mutableListOf<String>()
        list.add("专属答疑")
        list.add("名师课堂")
        toolsAdapter!!.setNewData(list)
        val pos = calculatePos(binding.imgTools)
        // The popup opens below the button when the button's top lies in the upper half of the
        // screen, and otherwise 100 dp above that top. For example, on a 2000 px screen a y of 300
        // shows at 300 plus the button height. A y of 1500 at density 3 shows at 1500 - 300 =
        // 1200.
        if (pos[1] < ScreenUtils.getScreenHeight() / 2) {
            pop?.showAtLocation(binding.imgTools, Gravity.TOP or Gravity.START, pos[0], pos[1] + binding.imgTools.height)
        } else {
            pop?.showAtLocation(binding.imgTools, Gravity.TOP or Gravity.START, pos[0], pos[1] - DensityUtils.dip2px(mContext, 100f))
        }
        setBackgroundAlpha(0.7f)
    }

    /**
     * Returns the view's absolute screen x at index 0 and y at index 1, as filled by
     * getLocationOnScreen.
     */
    private fun calculatePos(anchorView: View): IntArray {
        val pos = IntArray(2)
        anchorView.getLocationOnScreen(pos)
        return pos
    }

    class ToolsAdapter(data: MutableList<String>?) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_floating_tools_item, data) {
        override fun convert(holder: BaseViewHolder, name: String) {
            // The icon depends on adapter position: row 0 gets one icon and every later row gets
            // the other.
            val position = holder.layoutPosition
            holder.setText(R.id.tv_name, name)
            holder.setImageResource(
                R.id.iv_img,
                if (position == 0) R.mipmap.float_tools_dayi_icon
                else R.mipmap.float_tools_shipin_icon
            )
        }
    }

    companion object {
        const val PDF_URL = "url"
        const val KNOWLEDGE_ID = "knowledge_id"
        const val PASSWORD = "password"

        /**
         * Keys match those read in getBundleExtras. A null title is stored as null and read back
         * there as an empty string.
         */
        fun getBundle(url: String, knowledgeId: String, title: String? = null, password: String): Bundle {
            val bundle = Bundle()
            bundle.putString(PDF_URL, url)
            bundle.putString(KNOWLEDGE_ID, knowledgeId)
            bundle.putString("title", title)
            bundle.putString(PASSWORD, password)
            return bundle
        }
    }
}
