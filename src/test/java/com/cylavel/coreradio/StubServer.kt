package com.cylavel.coreradio

import java.io.File
import java.net.Socket

/**
 * Starts a stand-in server of stubs/ as its own process, the way the README starts it
 * (`java stubs/<name>/<Main>.java args`), and waits until its port answers.
 */
class StubServer(private val source: String, private val port: Int, vararg args: String) : AutoCloseable {
    /**
     * Runs the source file with the java launcher of the JVM running the tests; the server's
     * output goes to the test console.
     */
    private val process: Process = ProcessBuilder(
        listOf(File(System.getProperty("java.home"), "bin/java").path, source) + args
    ).inheritIO().start()

    init {
        val deadline = System.currentTimeMillis() + 30_000
        // Ready means a TCP connect succeeds; if the process exits, or 30 s pass first, this fails
        // with IllegalStateException.
        while (!answers()) {
            check(process.isAlive && System.currentTimeMillis() < deadline) { "$source did not start" }
            Thread.sleep(100)
        }
    }

    private fun answers() = try {
        Socket("localhost", port).close(); true
    } catch (e: Exception) {
        false
    }

    override fun close() {
        process.destroy()
        // Waits for the exit so the process no longer runs when the next server starts.
        process.waitFor()
    }
}
