package com.telrovex.azaan.user

import android.app.Application
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage

class MainApplication : Application(), ReactApplication {
  private val host = object : ReactNativeHost(this) {
    override fun getPackages(): List<ReactPackage> = listOf(AzaanPlaybackPackage())
  }

  override fun getReactNativeHost(): ReactNativeHost = host

  override fun onCreate() {
    super.onCreate()
    // The alert channel must exist before a push is shown while the app is not running.
    AzaanNotificationChannels.ensure(this)
  }
}
