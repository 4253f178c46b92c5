/*
 * Drives the app from its launcher activity to HomeActivity under Robolectric and reports what the
 * home screen shows. A MediaService is created first and registered as the answer to binds for its
 * component, so the home screen's media connection reaches a real service. The test then runs the
 * main looper and reads the rows of every RecyclerView until some appear. After that it prints the
 * tab titles and rows and draws the decor view to a PNG.
 */
package com.cylavel.coreradio

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media.MediaBrowserServiceCompat
import androidx.recyclerview.widget.RecyclerView
import com.cylavel.coreradio.service.MediaService
import androidx.viewpager.widget.ViewPager
import com.cylavel.coreradio.ui.activity.HomeActivity
import com.cylavel.schweizerradio.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start (`mvn -B test -Dtest=StartExample`): Android's part under Robolectric and no more.
 * Launches the launcher activity with the App of the manifest, follows it to HomeActivity, prints the
 * tabs and rows it shows and saves a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartExample {
    @Test
    fun start() {
        // Android's part of a bind: the home screen's media connection reaches the real MediaService.
        val service = Robolectric.buildService(MediaService::class.java).create().get()
        // Registering the component with the service's binder makes any bindService for that
        // component connect to this instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            ComponentName(service, MediaService::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // HomeActivity is built from the intent that MainActivity started, so it gets what
        // MainActivity put into it.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        val root = home.window.decorView
        var rows = emptyList<String>()
        // At most 100 rounds with 100 ms sleeps, about 10 s of real time for background loading.
        // If no row appears, rows stays empty and the test still prints tabs and saves the
        // screenshot.
        for (i in 1..100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Only a list's direct children count as rows. The text views of each row are joined
            // in tree order, so two text views A and B give "A | B".
            rows = views(root).filterIsInstance<RecyclerView>().flatMap { list ->
                views(list).filter { it.parent == list }.map { row ->
                    views(row).filterIsInstance<TextView>().joinToString(" | ") { it.text }
                }
            }
            if (rows.isNotEmpty()) break
            Thread.sleep(100)
        }
        views(root).filterIsInstance<ViewPager>().forEach { pager ->
            val adapter = pager.adapter!!
            println("Tabs: " + (0 until adapter.count).joinToString { adapter.getPageTitle(it).toString() })
        }
        rows.forEach { println("Row: $it") }
        // The bitmap takes the decor view's laid-out size, which follows from the test's screen
        // qualifiers.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start.png")
    }

    /**
     * Pre-order walk: the view itself, then each child's subtree in child order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
