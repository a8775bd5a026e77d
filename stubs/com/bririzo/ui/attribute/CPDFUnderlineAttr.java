/*
 * Stand-in for the PDF SDK (com.bririzo), a renderer that no registry serves: the underline tool's
 * colour and opacity.
 */
package com.bririzo.ui.attribute;

public class CPDFUnderlineAttr extends CPDFMarkupAttr {
}
