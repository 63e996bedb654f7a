package com.ralmelor.bc.ui

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebView

/**
 * Hands the page loaded in printableView to Android's print service as documentName, on A4 paper
 * turned to landscape when asked.
 */
fun print(context: Context, printableView: WebView, documentName: String, landscape: Boolean) {
    val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
    val mediaSize = if (landscape) PrintAttributes.MediaSize.ISO_A4.asLandscape() else PrintAttributes.MediaSize.ISO_A4
    printManager.print(
        documentName,
        printableView.createPrintDocumentAdapter(documentName),
        PrintAttributes.Builder().setMediaSize(mediaSize).build()
    )
}
