package com.calculator.velrevel.drive

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPInputStream

/**
 * A small stand-in for Google Drive's v3 REST API on loopback, for the calls DriveApi makes:
 * list (with the appProperties id query), create and update (resumable or multipart upload, or
 * metadata only), download (alt=media) and delete. Files live in memory.
 * The app is pointed at it with the "root_url" setting of the "drive_server" preferences.
 */
class LocalDriveServer : AutoCloseable {
    class Stored(val meta: JsonObject, var content: ByteArray)

    val files = LinkedHashMap<String, Stored>()
    private val ids = AtomicInteger()
    private val pending = HashMap<String, Pair<String?, JsonObject>>()
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val rootUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { ex ->
            try {
                synchronized(this) { handle(ex) }
            } catch (e: Exception) {
                e.printStackTrace()
                reply(ex, 500, JsonObject())
            }
        }
        server.start()
    }

    override fun close() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val method = ex.requestHeaders.getFirst("X-HTTP-Method-Override") ?: ex.requestMethod
        val path = ex.requestURI.path
        val query = (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }
            .associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        // The Drive client gzips request bodies.
        val raw = ex.requestBody.readBytes()
        val body = if (ex.requestHeaders.getFirst("Content-Encoding") == "gzip") GZIPInputStream(raw.inputStream()).readBytes() else raw
        val id = path.substringAfter("/files/", "").ifEmpty { null }
        when {
            query["upload_id"] != null -> {
                val (fileId, meta) = pending.remove(query.getValue("upload_id"))!!
                reply(ex, 200, save(fileId, meta, body))
            }
            path.startsWith("/upload/") && query["uploadType"] == "resumable" -> {
                val key = ids.incrementAndGet().toString()
                pending[key] = id to parse(body)
                ex.responseHeaders.add("Location", "${rootUrl}upload/drive/v3/files?uploadType=resumable&upload_id=$key")
                reply(ex, 200, JsonObject())
            }
            path.startsWith("/upload/") -> {
                val (meta, content) = multipart(ex.requestHeaders.getFirst("Content-Type"), body)
                reply(ex, 200, save(id, meta, content))
            }
            method == "GET" && id == null -> {
                val wanted = Regex("key='id' and value='([^']*)'").find(query["q"] ?: "")?.groupValues?.get(1)
                val list = com.google.gson.JsonArray()
                files.values.filter { wanted == null || it.meta.getAsJsonObject("appProperties")?.get("id")?.asString == wanted }
                    .forEach { list.add(it.meta) }
                reply(ex, 200, JsonObject().apply { add("files", list) })
            }
            method == "GET" && query["alt"] == "media" -> {
                val file = files[id] ?: return reply(ex, 404, JsonObject())
                ex.sendResponseHeaders(200, file.content.size.toLong())
                ex.responseBody.use { it.write(file.content) }
            }
            method == "GET" -> files[id]?.let { reply(ex, 200, it.meta) } ?: reply(ex, 404, JsonObject())
            method == "DELETE" -> {
                files.remove(id)
                ex.sendResponseHeaders(204, -1)
                ex.close()
            }
            method == "PATCH" -> reply(ex, 200, save(id, parse(body), null))
            else -> reply(ex, 400, JsonObject())
        }
    }

    private fun parse(body: ByteArray): JsonObject =
        if (body.isEmpty()) JsonObject() else gson.fromJson(String(body, Charsets.UTF_8), JsonObject::class.java)

    private fun save(id: String?, meta: JsonObject, content: ByteArray?): JsonObject {
        val old = id?.let { files[it] }
        val fileId = id ?: "f${ids.incrementAndGet()}"
        val merged = old?.meta?.deepCopy() ?: JsonObject()
        meta.entrySet().forEach { (k, v) -> merged.add(k, v) }
        merged.addProperty("id", fileId)
        merged.remove("parents")
        files[fileId] = Stored(merged, content ?: old?.content ?: ByteArray(0))
        return merged
    }

    // multipart/related: the first part is the metadata JSON, the second the content.
    private fun multipart(type: String, body: ByteArray): Pair<JsonObject, ByteArray> {
        val boundary = "--" + type.substringAfter("boundary=").trim('"')
        val text = String(body, Charsets.ISO_8859_1)
        val parts = text.split(boundary).drop(1).filter { !it.startsWith("--") }
            .map { it.removePrefix("\r\n").removeSuffix("\r\n") }
        fun content(part: String) = part.substringAfter("\r\n\r\n")
        val meta = gson.fromJson(content(parts[0]), JsonObject::class.java)
        val data = if (parts.size > 1) content(parts[1]).toByteArray(Charsets.ISO_8859_1) else ByteArray(0)
        return meta to data
    }

    private fun reply(ex: HttpExchange, code: Int, json: JsonObject) {
        val bytes = gson.toJson(json).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
