/*
 * Static extension helpers for requests: configureHeaders applies a block to the message's headers
 * builder and returns that builder; loadUrl hands URL parsing to UrlParser with the request
 * config.
 */
package galbetor

public abstract class RequestExtensions {
    companion object {
        @JvmStatic
        public fun HttpMessageBuilder.configureHeaders(block: Invokable2<HeadersBuilder>): HeadersBuilder {
            val builder = this.headers
            block.invoke(builder)
            return builder
        }

        @JvmStatic
        public fun RequestBuilder.loadUrl(urlString: String) {
            UrlParser.parseUrl(this.config, urlString)
        }
    }

}
