/*
 * Relative asset paths of the bundled font files, one constant per weight and style, used to load
 * typefaces by path.
 */
package com.bradevo.kanoopos.mvvm.view.utils

object FontName {
    const val GILROY_REGULAR = "fonts/gilroy_regular.ttf"
    const val GILROY_REGULAR_ITALIC = "fonts/gilroy_regularitalic.ttf"
    const val GILROY_MEDIUM = "fonts/gilroy_medium.ttf"
    const val GILROY_MEDIUM_ITALIC = "fonts/gilroy_mediumitalic.ttf"
    const val GILROY_BOLD = "fonts/gilroy_bold.ttf"
    const val GILROY_SEMIBOLD = "fonts/gilroy_semibold.ttf"
    const val GILROY_EXTRABOLD = "fonts/gilroy_extrabold.ttf"
    /**
     * Points at the light italic file.
     */
    const val GILROY_ITALIC = "fonts/gilroy_light_italic.ttf"
    const val GILROY_LIGHT = "fonts/gilroy_light.ttf"
}
