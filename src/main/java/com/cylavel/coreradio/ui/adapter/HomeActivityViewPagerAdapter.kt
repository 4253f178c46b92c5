/*
 * Supplies the home screen pager with up to four fragments: radios, favorite radios, genres and
 * cities, at positions 0 to 3. Any other position falls back to radios. instantiateItem stores
 * each fragment the base class returns in a matching field, and getItem reuses that stored
 * fragment before creating a new one. getPageTitle follows the same position order. getCount
 * decides whether the genre and city pages appear at all.
 */
package com.cylavel.coreradio.ui.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.cylavel.coreradio.R
import com.cylavel.coreradio.ui.fragment.CityFragment
import com.cylavel.coreradio.ui.fragment.FavoriteRadiosFragment
import com.cylavel.coreradio.ui.fragment.GenreFragment
import com.cylavel.coreradio.ui.fragment.RadiosFragment

class HomeActivityViewPagerAdapter(val context: Context, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {
  /**
   * Each of these fields stays null until instantiateItem stores the fragment for its position.
   */
  private var radiosFragment: RadiosFragment? = null
  private var favoriteRadiosFragment: FavoriteRadiosFragment? = null
  private var cityFragment: CityFragment? = null
  private var genreFragment: GenreFragment? = null
  override fun getItem(position: Int): Fragment {
    return when (position) {
      0 -> radiosFragment ?: RadiosFragment.newInstance()
      1 -> this.favoriteRadiosFragment ?: FavoriteRadiosFragment.newInstance()
      2 -> this.genreFragment ?: GenreFragment.newInstance()
      3 -> this.cityFragment ?: CityFragment.newInstance()
      else -> this.radiosFragment ?: RadiosFragment.newInstance()
    }
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    // The base class returns the fragment the FragmentManager already holds for this page, such as
    // one restored after recreation, or else calls getItem. This keeps the stored reference equal
    // to the fragment actually shown.
    val fragment = super.instantiateItem(container, position) as Fragment
    when (position) {
      0 -> this.radiosFragment = fragment as RadiosFragment
      1 -> this.favoriteRadiosFragment = fragment as FavoriteRadiosFragment
      2 -> this.genreFragment = fragment as GenreFragment
      3 -> this.cityFragment = fragment as CityFragment
      else -> this.radiosFragment = fragment as RadiosFragment
    }
    return fragment
  }

  override fun getPageTitle(position: Int): CharSequence {
    return when (position) {
      0 -> context.getString(R.string.view_pager_radios)
      1 -> context.getString(R.string.view_pager_favorite_radios)
      2 -> context.getString(R.string.view_pager_genre)
      3 -> context.getString(R.string.view_pager_city)
      else -> context.getString(R.string.view_pager_radios)
    }
  }

  override fun getCount(): Int {
    // Without filter options only the radios and favorites pages are shown
    return if (context.getString(R.string.no_filter_options).toBoolean()) {
      2
    } else {
      4
    }
  }
}
