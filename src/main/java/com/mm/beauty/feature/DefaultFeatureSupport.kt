/*
 * Provides one shared SdkConfig instance that adds no overrides.
 */
package com.mm.beauty.feature

import com.mm.beauty.render.SdkConfig

object DefaultFeatureSupport : SdkConfig()
