/*
 * Hosts a media list screen whose top bar and list fragment are chosen from the launching intent.
 * initViews reads the media type, fragment class name and title resource, then builds three bars
 * (normal, search and selected-items) that share the single container bar_container. It also
 * creates or reuses the list fragment. Each setBarView call clears that container and attaches one
 * bar, and hideSearchBar and setSelectionMode call it while animating between bars. onBackPressed
 * uses the bars' visibility to choose between removing the search fragment and the default back
 * handling.
 */
package com.welrilio.filemgr.modules.files

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentFactory
import androidx.viewbinding.ViewBindings
import base.BaseActivity
import app.binding.FileListActionBarBinding
import main.FileManagerActivity
import app.filemgr.media.AppUtils
import app.ui.filelist.ConfirmedClickListener
import app.ui.filelist.MediaFileListClickListener
import app.util.NoArgAction
import app.viewbinding.ActionBarSlotBinding
import app.viewutil.InsetsListener
import app.util.AppUtils.Companion.resetMarqueeAfterDelay
import app.filelist.MediaListFragment
import com.welrilio.filemgr.R

/**
 *
 * 媒体文件列表activity
 */

class MediaFileListActivity : BaseActivity(R.layout.activity_media_file_list),
    FileManagerActivity {

    lateinit var actionBarBinding: FileListActionBarBinding
    lateinit var searchActionBarBinding: ActionBarSlotBinding
    /**
     * Built by hand in initViews after each required child view is checked, unlike the search bar,
     * which goes through bind.
     */
    lateinit var selectedItemActionBarBinding: ActionBarSlotBinding
    lateinit var barContainer: ViewGroup


    lateinit var mFragment: MediaListFragment
    /**
     * Stays -1 until initViews copies it from the intent.
     */
    var mediaType: Int = -1
    /**
     * Fully qualified class name, loaded reflectively in initViews to create the list fragment.
     */
    lateinit var fragmentClz: String
    /**
     * Passed to getString when the title is set, so the intent should carry a string resource id
     * here.
     */
    var fragmentTitleRes: Int = 0


    override fun onSetupContent() {
    }

    override fun initViews() {
        mediaType = intent.getIntExtra("media_type_key", -1)
        // The double-bang throws NullPointerException when the launching intent has no
        // key_fragment_clz extra.
        fragmentClz = intent.getStringExtra("key_fragment_clz")!!
        fragmentTitleRes = intent.getIntExtra("key_fragment_title", DEFAULT_ZERO)

        barContainer = findViewById<ViewGroup>(R.id.bar_container)!!

        // enableEdgeToEdge in onCreate lets content extend under the system bars, and this
        // listener receives the window insets for the bar container.
        ViewCompat.setOnApplyWindowInsetsListener(
            barContainer, InsetsListener(6)
        )

        // Inflated without attaching, so setBarView decides when the bar enters the container.
        actionBarBinding =
            FileListActionBarBinding.inflate(layoutInflater, barContainer, false)
        actionBarBinding.titleText.setText(getString(fragmentTitleRes))

        // Each button gets the same listener class with its own integer code; the select-all
        // button later uses code 3 and closeImage uses code 4.
        actionBarBinding.endImage.setOnClickListener(
            MediaFileListClickListener(
                this,
                0
            )
        )
        actionBarBinding.centerImage.setOnClickListener(
            MediaFileListClickListener(
                this,
                1
            )
        )
        actionBarBinding.startImage.setOnClickListener(
            MediaFileListClickListener(
                this,
                2
            )
        )
        // For media type 11 the centre and start buttons are hidden, leaving only the end button.
        if (mediaType == 11) {
            actionBarBinding.centerImage.visibility = View.GONE
            actionBarBinding.startImage.visibility = View.GONE
        }

        // The search bar is inflated and hidden but not attached; it stays out of the container
        // here.
        searchActionBarBinding =
            ActionBarSlotBinding.bind(layoutInflater.inflate(R.layout.layout_search_bar, barContainer, false))
        searchActionBarBinding.root.visibility = View.GONE

        val selectedBarView = layoutInflater.inflate(R.layout.layout_selected_bar, barContainer, false)
        // Builds the exception that names the missing resource, so a layout lacking a view fails
        // at startup rather than later.
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + selectedBarView.resources.getResourceName(id)
        )
        // every view the selected-items bar needs must be present
        val cancelImage = ViewBindings.findChildViewById<ImageView>(selectedBarView, R.id.sel_cancel)
            ?: throw missingView(R.id.sel_cancel)
        val selectAllImage = ViewBindings.findChildViewById<ImageView>(selectedBarView, R.id.sel_all)
            ?: throw missingView(R.id.sel_all)
        // The hint text and icon are only checked for presence; neither is kept.
        ViewBindings.findChildViewById<TextView>(selectedBarView, R.id.sel_hint_text)
            ?: throw missingView(R.id.sel_hint_text)
        ViewBindings.findChildViewById<ImageView>(selectedBarView, R.id.sel_icon)
            ?: throw missingView(R.id.sel_icon)
        val countText = ViewBindings.findChildViewById<AppCompatTextView>(selectedBarView, R.id.tv_title)
            ?: throw missingView(R.id.tv_title)
        // setSelectionMode later sets listeners on this binding's primary and secondary views and
        // writes the count into label.
        selectedItemActionBarBinding = ActionBarSlotBinding(
            15, selectedBarView as RelativeLayout, selectAllImage, cancelImage, countText
        )


        // The normal bar is the first one shown.
        setBarView(actionBarBinding.root)


        val container = findViewById<ViewGroup>(R.id.list_frame)
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.setReorderingAllowed(true)


        // The class named by key_fragment_clz needs a public no-arg constructor and must extend
        // MediaListFragment, or the cast below throws ClassCastException.
        val fragment = FragmentFactory.loadFragmentClass(classLoader, fragmentClz)
        // After a recreation the fragment manager has already restored the list, which is reused.
        mFragment = fm.findFragmentById(R.id.fragments_container) as MediaListFragment? ?:
            fragment.getConstructor()
                .newInstance() as MediaListFragment
        val args = Bundle()
        args.putInt("media_type_key", mediaType)
        mFragment.arguments = args
        // After a recreation the restored fragment is already added, and this guard keeps it from
        // being added a second time.
        if (!mFragment.isAdded) transaction.add(R.id.fragments_container, mFragment)
        transaction.commit()

        //操作模式监听
        val mediaType = mFragment.mediaType


        // The key uses the fragment's mediaType, which shadows the field; for 512 the key is
        // "512_media_list_is_list", and it defaults to true.
        val isListMode = AppUtils.getPreferences(this).getBoolean(
            "${mediaType}_media_list_is_list",
            true
        )
        actionBarBinding.closeImage.isSelected = isListMode
        actionBarBinding.closeImage.setImageResource(
            if (isListMode) R.drawable.ic_dapp_media_more_type_list_checked_dark else R.drawable.ic_dapp_media_more_type_list_dark
        )
        // The toggle button is shown only for media types 512 and 2048.
        actionBarBinding.closeImage.visibility =
            if (mediaType == 512 || mediaType == 2048) View.VISIBLE else View.GONE

        actionBarBinding.closeImage.setOnClickListener(
            MediaFileListClickListener(
                this, 4
            )
        )


    }


    /**
     * Clears the search text and its suggestions, animates the normal bar back in and detaches the
     * listener. It does nothing when the search bar was never built, and it returns null in every
     * case.
     */
    override fun hideSearchBar(): AutoCompleteTextView? {

        AppUtils.LOG.info("MediaFileListActivity===invalidateSearchBar=showSearch=false")

        if (::searchActionBarBinding.isInitialized) {
            (searchActionBarBinding.primary as AutoCompleteTextView).apply {
                setText("")
                setAdapter(null as ArrayAdapter<String>?)
            }

            AppUtils.animateHide(searchActionBarBinding.root, 200)

            AppUtils.animateShow(actionBarBinding.root, 300)
            setBarView(actionBarBinding.root)

            (searchActionBarBinding.primary as AutoCompleteTextView).setOnEditorActionListener(null)
        }

        return null
    }


    /**
     * A view that already has a parent cannot be added again, so the container is emptied first;
     * passing the view's own params keeps the ones it was inflated with.
     */
    private fun setBarView(view: View) {
        barContainer.removeAllViews()
        barContainer.addView(view, view.layoutParams)
    }


    /**
     * This checks visibility, not attachment. When the selected bar is visible and search is not,
     * both inner branches defer to the default back handling. When search is visible, back removes
     * the search fragment instead.
     */
    override fun onBackPressed() {
        AppUtils.LOG.info("MediaFileListActivity==onBackPressed")

        if (selectedItemActionBarBinding.root.visibility == View.VISIBLE && searchActionBarBinding.root.visibility != View.VISIBLE) {
            AppUtils.LOG.info("MediaFileListActivity==onBackPressed==111")
            if (actionBarBinding.root.visibility == View.VISIBLE) {
                AppUtils.LOG.info("MediaFileListActivity==onBackPressed==222")
                super.onBackPressed()
            } else {
                AppUtils.LOG.info("MediaFileListActivity==onBackPressed==333")
                super.onBackPressed()
            }
        } else if (searchActionBarBinding.root.visibility == View.VISIBLE) {
            AppUtils.LOG.info("MediaFileListActivity==onBackPressed==444")
            val fragment = (supportFragmentManager.findFragmentByTag("search_fragment"))
            // Commit happens only when a search fragment exists; otherwise the transaction is
            // dropped and back does nothing.
            supportFragmentManager.beginTransaction().apply {
                fragment?.let {
                    remove(it)
                    commit()
                }

            }
        } else {
            AppUtils.LOG.info("MediaFileListActivity==onBackPressed==555")
            super.onBackPressed()

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT))
    }

    /**
     * Only logs the title; the bar keeps the title set in initViews.
     */
    override fun updateTitle(title: String) {
        AppUtils.LOG.info("MediaFileListActivity===setCustomTitle=title=$title")
    }

    /**
     * Returns the selected bar's root when showSelectedNums is true. It returns null otherwise,
     * and also when initViews has not yet built the bar.
     */
    override fun setSelectionMode(
        showSelectedNums: Boolean,
        allSelected: Boolean,
        listener: NoArgAction?
    ): View? {

        if (!::selectedItemActionBarBinding.isInitialized) {
            return null
        }
        var selectedBar: View? = null

        selectedItemActionBarBinding.apply {
            // The count label's marquee is reset after a delay each time the mode changes.
            resetMarqueeAfterDelay(label, 2000)
            if (showSelectedNums) {
                AppUtils.animateHide(actionBarBinding.root, 200)
                AppUtils.animateShow(selectedItemActionBarBinding.root, 300)
                setBarView(root)

                //点击取消
                secondary.setOnClickListener(
                    ConfirmedClickListener(
                        listener,
                        allSelected,
                        this@MediaFileListActivity
                    )
                )

                //点击全选
                label.text = "0"
                // The select-all button uses listener code 3.
                primary.setOnClickListener(
                    MediaFileListClickListener(
                        this@MediaFileListActivity,
                        3
                    )
                )
                selectedBar = selectedItemActionBarBinding.root

            } else {
                // Leaving selection mode resets the count and swaps the normal bar back in.
                label.text = "0"
                AppUtils.animateHide(searchActionBarBinding.root, 200)
                AppUtils.animateShow(actionBarBinding.root, 300)
                setBarView(actionBarBinding.root)

            }

        }
        return selectedBar
    }


    companion object {
        const val DEFAULT_ZERO = 0
    }
}
