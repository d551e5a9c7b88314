/*
 * Interface whose default main starts Koin with its print logger.
 */
package service

import org.koin.core.context.startKoin

interface DataManager {
    fun main(vararg args: String) {
        startKoin {
            printLogger()
        }
    }
}
