/*
 * Extension functions on lc and mc read or write a single header value under keys from jc. A
 * missing header yields null, and present text is parsed with toLong or oOooO00O.OooO0O0.
 */
package galbetor

import java.nio.charset.Charset

fun lc.getContentLength(): Long? =
    headers[jc.OooO0oO()]?.toLong()

fun mc.getResponseContentType(): oOooO00O? =
    headers.OooO0oO(jc.OooO())?.let { oOooO00O.OooO0O0(it) }

fun lc.getCharset(): Charset? = getContentTypeHeader()?.OooO00o()

fun mc.setContentType(value: oOooO00O) {
    headers.OooOO0(jc.OooO(), value.toString())
}

fun lc.getContentTypeHeader(): oOooO00O? =
    headers[jc.OooO()]?.let { oOooO00O.OooO0O0(it) }
