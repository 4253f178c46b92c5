/*
 * Callback a UI component uses to report which genre was selected.
 */
package com.cylavel.coreradio.ui.listener

import com.cylavel.coreradio.data.database.entitiy.extended.GenreExtended

interface OnGenreActionListener {
    fun onGenreSelect(genreExtended: GenreExtended)
}
