/*
 * Lists the gift card designs that can be printed, each tying a drawable, an image file name, a
 * label string and a Compose selection flag together. Enum constants are single instances, so each
 * selected flag is shared by every screen that reads that design. The Context extension builds an
 * HTML card with the design on the front and, on the back, text from string resources plus a
 * base64 PNG image beside the code. It then loads that HTML into the given WebView.
 */
package com.ralmelor.bc.ui.screens.share.giftcards.print

import android.content.Context
import android.text.TextUtils
import android.webkit.WebView

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.ralmelor.bc.R

/**
 * drawableId and label are Android resource ids. imageName is used only as the file name in the
 * HTML img tag, so it must match the drawable's resource name.
 */
enum class PrintableGiftCard(
  val drawableId: Int,
  private val imageName: String,
  val label: Int,
  val selected: MutableState<Boolean> = mutableStateOf(value = false),
) {
  PINK_FLORAL(
    drawableId = R.drawable.giftcard_pinkfloral,
    imageName = "giftcard_pinkfloral",
    label = R.string.gift_card_pick_design_pink_floral,
  ),
  COLORFUL_FLORAL(
    drawableId = R.drawable.giftcard_colorfulfloral,
    imageName = "giftcard_colorfulfloral",
    label = R.string.gift_card_pick_design_colorful_floral,
  ),
  HANDS(
    drawableId = R.drawable.giftcard_hands,
    imageName = "giftcard_hands",
    label = R.string.gift_card_pick_design_hands,
  ),
  SKETCH(
    drawableId = R.drawable.giftcard_sketch,
    imageName = "giftcard_sketch",
    label = R.string.gift_card_pick_design_sketch,
  ),
  DREAMY(
    drawableId = R.drawable.giftcard_dreamy,
    imageName = "giftcard_dreamy",
    label = R.string.gift_card_pick_design_dreamy,
  ),
  HAND_SKETCHES(
    drawableId = R.drawable.giftcard_handsketches,
    imageName = "giftcard_handsketches",
    label = R.string.gift_card_pick_design_hand_sketches,
  ),
  WARM(
    drawableId = R.drawable.giftcard_warm,
    imageName = "giftcard_warm",
    label = R.string.gift_card_pick_design_warm,
  ),
  MINIMAL(
    drawableId = R.drawable.giftcard_minimal,
    imageName = "giftcard_minimal",
    label = R.string.gift_card_pick_design_minimal,
  );

  companion object {
    /**
     * values() allocates a new array on every call, so the array is built once here and reused.
     */
    val VALUES = values()
  }

  /**
   * As a member extension this needs both a design constant and a Context in scope, e.g.
   * with(PrintableGiftCard.HANDS) { context.setContentOnWebView(webView, code, codeImg, from) }.
   * getString resolves through the Context receiver. codeImg must be bare base64 PNG data, because
   * the data URI prefix is added in the template.
   */
  fun Context.setContentOnWebView(
    webView: WebView,
    code: String,
    codeImg: String,
    from: String,
  ) {
    // The layout uses two equal grid columns, front and back. The back is split again 2fr to 1fr,
    // giving text on the left and the code image on the right. from is passed through htmlEncode
    // before it fills the description string, so markup characters in a sender name show as text.
    // For HANDS the img src becomes giftcard_hands.webp.
    val htmlContent =
      """
        <!DOCTYPE html>
        <html lang="en">
          
            <head>
              <meta charset="UTF-8">
            
              <link href="https://fonts.cdnfonts.com/css/avenir" rel="stylesheet">
            
              <style>
                :root {
                  font-family: Avenir;
                  font-size: 9pt;
                  max-width: 22cm;
                }
            
                body {
                  max-width: 1080px;
                  margin: 0 auto !important;
                  float: none !important;
                }
            
                .grid-container {
                  display: grid;
                  grid-template-columns: 1fr 1fr;
                }
            
                .front {
                  border: 0.25px #D0D0D0 solid;
                  grid-column: 1 / 2;
                  padding: 40px 0;
                  border: none;
                }
            
                .back {
                  display: grid;
                  grid-template-columns: 2fr 1fr;
                  grid-column: 2;
                  border-left: dashed #C6C6C6 2px;
                  padding: 60px 20px 40px 20px;
                  margin: 10px 0;
                }
            
                .text {
                  grid-column: 1 / 2;
                  display: flex;
                  flex-direction: column;
                  justify-content: space-between;
                }
                
                .text-light {
                  font-style: italic;
                  font-weight: lighter;
                  
                }
                
                .top {
                  padding-right: 0.5cm;
                }
            
                .bottom {
                  margin-bottom: 10px;
                  font-size: 8pt;
                  font-weight: bold;
                }
            
                .qrcode {
                  text-align: center;
                  grid-column: 2;
                }
              </style>
            </head>
            
            <body>
              <div class="grid-container">
                <div class="front">
                  <img style="max-width: 100%;" src="$imageName.webp">
                </div>
                <div class="back">
            
                  <div class="text">
                    <div class="top">
                      ${from.let { getString(R.string.gift_card_print_preview_card_description, TextUtils.htmlEncode(it)) }}
                      <br /><br />
                      <span class="text-light">${getString(R.string.gift_card_print_preview_card_disclaimer)}</span>
                    </div>
                    <div class="bottom">
                      ${getString(R.string.gift_card_print_preview_card_bottom)}
                    </div>
                  </div>
                  <div class="qrcode">
                    <img height="100px" width="100px" src="data:image/png;base64, $codeImg">
                    <p>$code</p>
                  </div>
                </div>
              </div>
            </body>
        </html>
        """
    webView.loadDataWithBaseURL(
      "file:///android_res/drawable/",
      htmlContent,
      "text/html",
      "UTF-8",
      null,
    )
  }
}
