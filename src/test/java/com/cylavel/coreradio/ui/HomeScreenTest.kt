/*
 * Drives HomeActivity under Robolectric with the app's real dependencies and checks what its tabs,
 * search box, sort dialog, favourites popup, genre and city rows and theme switch do to the rows
 * on screen. Each test launches a fresh home screen and then polls with waitUntil until a
 * RecyclerView shows the expected radio names, because the rows only appear after later main
 * looper work. shownNames reads names only from laid-out RadioViewHolder rows, so holders of other
 * types in the same list never count. setUp runs before each test, so every test's app builds its
 * own database and finds the media service unbindable.
 */
package com.cylavel.coreradio.ui

import android.content.ComponentName
import android.os.Looper
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerImpl
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cylavel.coreradio.App
import com.cylavel.coreradio.R
import com.cylavel.coreradio.ShadowApp
import com.cylavel.coreradio.data.database.AppDatabase
import com.cylavel.coreradio.data.database.entitiy.extended.CityExtended
import com.cylavel.coreradio.data.database.entitiy.extended.GenreExtended
import com.cylavel.coreradio.data.database.entitiy.extended.RadioExtended
import com.cylavel.coreradio.service.MediaService
import com.cylavel.coreradio.ui.activity.FilterResultActivity
import com.cylavel.coreradio.ui.activity.HomeActivity
import com.cylavel.coreradio.ui.adapter.NativeAdAdapter
import com.cylavel.coreradio.ui.adapter.viewholder.CityViewHolder
import com.cylavel.coreradio.ui.adapter.viewholder.GenreViewHolder
import com.cylavel.coreradio.ui.adapter.viewholder.RadioViewHolder
import com.cylavel.coreradio.ui.fragment.CityFragment
import com.cylavel.coreradio.ui.fragment.FavoriteRadiosFragment
import com.cylavel.coreradio.ui.fragment.GenreFragment
import com.cylavel.coreradio.util.UserPreferences
import com.cylavel.coreradio.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * The home screens through the real App graph, on the catalogue the app imports on first start
 * (6 radios). The screen is tall so every row is laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowApp::class], instrumentedPackages = ["com.cylavel.coreradio.App"], qualifiers = "w360dp-h1600dp")
class HomeScreenTest {

    /**
     * Re-read on each access, so it returns the application of the test now running rather than
     * one captured earlier.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    /**
     * Both steps run before any activity is built, so the first database access and the first bind
     * attempt see the reset state.
     */
    @Before
    fun setUp() {
        // The database singleton is static and would outlive this test's app and files.
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // No media service runs here: the quick player's connection to it fails and stays idle.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, MediaService::class.java))
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and fragments
     * exist on return; the lists may still be empty.
     */
    private fun launchHome(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /** Names on the radio rows a list shows, top to bottom. */
    private fun shownNames(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .filterIsInstance<RadioViewHolder>().sortedBy { it.layoutPosition }
            .map { it.itemView.findViewById<TextView>(R.id.radio_name).text.toString() }

    /**
     * Returns the radios list only once all six imported rows are shown, so callers compare
     * against a complete list and not one still filling.
     */
    private fun radioList(home: HomeActivity): RecyclerView {
        val list = home.findViewById<RecyclerView>(R.id.recycler_view_radios)
        waitUntil("the radios") { shownNames(list).size == 6 }
        return list
    }

    /**
     * Toolbar menu holding the search, sort and theme actions; its items exist once setup() has
     * run.
     */
    private fun menu(home: HomeActivity) = home.findViewById<Toolbar>(R.id.toolbar).menu

    @Test
    fun homeShowsTheImportedRadiosUnderItsTabs() {
        val home = launchHome()
        // toSet checks that the six names are distinct, not only that six rows exist.
        assertEquals(6, shownNames(radioList(home)).toSet().size)
        val pager = home.findViewById<ViewPager>(R.id.view_pager)
        // Titles come from the pager adapter in page order, which is why later tests use pages 1,
        // 2 and 3 for Favourites, Genres and Cities.
        assertEquals(listOf("Radios", "Favourites", "Genres", "Cities"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it) })
    }

    @Test
    fun searchNarrowsTheRowsAndClosingRestoresThem() {
        val home = launchHome()
        val list = radioList(home)
        val all = shownNames(list)
        // The last row's full name always matches at least that row.
        val query = all.last()
        val searchView = menu(home).findItem(R.id.action_search).actionView as SearchView

        // Upper-cased so that the match must ignore case; passing false filters on the changed
        // text without submitting it.
        searchView.setQuery(query.uppercase(), false)
        // The expected rows keep their earlier relative order, so filtering must not reorder them.
        waitUntil("the search result") { shownNames(list) == all.filter { it.contains(query, ignoreCase = true) } }
        // Rules out a query that matches every row, which would let the wait above pass without
        // any filtering.
        assertTrue(shownNames(list).size < all.size)

        // Iconifying collapses the search view, which must bring back every row in the first
        // order.
        searchView.isIconified = true
        waitUntil("all rows again") { shownNames(list) == all }
    }

    @Test
    fun eachSortOrderReordersTheListAndIsKept() {
        val home = launchHome()
        val list = radioList(home)
        val byPopularity = shownNames(list)
        // Indexed by dialog item: 0 is the order shown on first launch, 1 the names ascending, 2
        // descending. With choices 2, 0, 2, 1, 2 the list changes on every step.
        val orders = listOf(byPopularity, byPopularity.sorted(), byPopularity.sortedDescending())
        // Z-A between the others, so each choice changes the list.
        for (choice in listOf(2, 0, 2, 1, 2)) {
            // Each time this opens a new sort AlertDialog, and getLatestAlertDialog returns the
            // one just shown.
            menu(home).performIdentifierAction(R.id.action_order_list, 0)
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice)
            waitUntil("sort order $choice") { shownNames(list) == orders[choice] }
        }
        // A new HomeActivity still shows Z-A, the last choice, so the order is kept beyond the
        // activity that set it.
        assertEquals(orders[2], shownNames(radioList(launchHome())))
    }

    @Test
    fun aFavouriteShowsInTheFavouritesTabAndItsPopupRemovesIt() {
        val home = launchHome()
        // First entry of the adapter's filterItems, which the cast requires to be a RadioExtended.
        val radio = (radioList(home).adapter as NativeAdAdapter).filterItems.first() as RadioExtended
        // Page 1 is Favourites; showing it creates the fragment found next as the only
        // FavoriteRadiosFragment.
        home.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<FavoriteRadiosFragment>().single()
        val favourites = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_favorite_radios)
        val emptyText = fragment.requireView().findViewById<View>(R.id.favourite_radio_list_empty)
        // Waiting for the empty text first makes sure the list has loaded before the favourite is
        // added.
        waitUntil("the empty favourites") { emptyText.visibility == View.VISIBLE }

        // Added through the fragment's repository rather than through a row, so only the tab's
        // reaction to the stored favourite is under test.
        fragment.radioActionRepository.addActionFavorite(radio.radio.id)
        waitUntil("the favourite") { shownNames(favourites) == listOf(radio.radio.name) }

        favourites.getChildAt(0).findViewById<View>(R.id.radio_pop_menu).performClick()
        // Idling the main looper runs the work that shows the popup.
        shadowOf(Looper.getMainLooper()).idle()
        // The popup is its own window, so its root is the last view added to the activity's window
        // manager.
        val popup = Shadow.extract<ShadowWindowManagerImpl>(home.windowManager as WindowManagerImpl).views.last()
        val items = findListView(popup)!!
        assertEquals("Remove from favourites", (items.adapter.getItem(0) as MenuItem).title)
        // Position 0 is the remove item whose title was checked above.
        items.performItemClick(items.getChildAt(0), 0, 0)
        // Both conditions must hold: the empty text shows and the list itself is gone.
        waitUntil("the favourite removed") { emptyText.visibility == View.VISIBLE && favourites.visibility == View.GONE }
    }

    /**
     * Depth-first search that checks the view itself before its children in index order; null when
     * no ListView exists or the view is not a ViewGroup.
     */
    private fun findListView(view: View): ListView? =
        if (view is ListView) view
        else (0 until ((view as? ViewGroup)?.childCount ?: 0)).firstNotNullOfOrNull { findListView((view as ViewGroup).getChildAt(it)) }

    @Test
    fun aGenreRowAndACityRowOpenJustTheirRadios() {
        val home = launchHome()
        // Only waits for the catalogue to load before the genre and city pages are opened.
        radioList(home)
        for (page in listOf(2, 3)) {
            home.findViewById<ViewPager>(R.id.view_pager).currentItem = page
            // Page 2 holds the GenreFragment and page 3 the CityFragment.
            val fragment = home.supportFragmentManager.fragments.first { if (page == 2) it is GenreFragment else it is CityFragment }
            val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_filter)
            waitUntil("the rows of page $page") { list.childCount > 0 && list.visibility == View.VISIBLE }
            // First genre or city row on screen; holders of other types are skipped.
            val row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                .first { it is GenreViewHolder || it is CityViewHolder }
            // Looks the row's item up by adapter position and collects the radios of every group
            // it holds, with the name the result screen must use as its title.
            val (name, radios) = when (val item = (list.adapter as NativeAdAdapter).getItemInPosition(row.adapterPosition)) {
                is GenreExtended -> item.genreEntity.name to item.genreRadioExtended.flatMap { it.radios }
                else -> (item as CityExtended).cityEntity.name to item.cityRadioExtended.flatMap { it.radios }
            }
            // At least one radio keeps the result list non-empty, and at most five of the six
            // proves the result is filtered.
            assertTrue(radios.size in 1..5)

            row.itemView.performClick()
            // Robolectric records the started intent instead of running it; building
            // FilterResultActivity from it opens the result screen as the app would.
            val intent = shadowOf(home).nextStartedActivity
            assertEquals(FilterResultActivity::class.java.name, intent.component!!.className)
            val result = Robolectric.buildActivity(FilterResultActivity::class.java, intent).setup().get()
            val resultList = result.findViewById<RecyclerView>(R.id.recycler_view_filter_result)
            // Both sides are sorted, so the order of the result rows does not matter.
            waitUntil("the radios of $name") { shownNames(resultList).sorted() == radios.map { it.radio.name }.sorted() }
            assertEquals(name, result.title)
        }
    }

    @Test
    fun theThemeSwitchTakesEffect() {
        // The controller is kept because the theme change recreates the activity, after which
        // controller.get() returns the new instance.
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // isLightTheme resolves to non-zero data in a light theme, read from whichever activity
        // the controller holds now.
        fun isLight() = TypedValue().also { controller.get().theme.resolveAttribute(R.attr.isLightTheme, it, true) }.data != 0
        assertTrue(isLight())
        val before = controller.get()

        menu(before).performIdentifierAction(R.id.action_theme, 0)
        // Idling runs the recreation the theme change triggers.
        shadowOf(Looper.getMainLooper()).idle()

        // The choice is stored in user preferences, not only applied to the current activity.
        assertTrue(UserPreferences.isNightModeActive(app))
        // A different instance shows the activity was recreated.
        assertNotEquals(before, controller.get())
        assertFalse(isLight())
        // The menu now offers the way back, so the item names the other theme.
        assertEquals("Light theme", menu(controller.get()).findItem(R.id.action_theme).title)
    }
}
