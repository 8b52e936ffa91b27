/*
 * Picks a cache implementation for each factory type depending on whether java.lang.ClassValue can
 * be loaded. The check runs once, when the companion initializes.
 */
package galbetor

abstract class FactoryUtil {

    companion object {
        private  val hasClassValue: Boolean =
            runCatching {  Class.forName("java.lang.ClassValue")
            }.isSuccess

        fun createFactory(factory: Invokable2) =
            if (hasClassValue) SerializerCache2(factory)
            else SerializerCache3(factory)

        fun createFactory(factory: Invoker) =
            if(hasClassValue) TypedSerializerCache(factory)
            else ParameterizedSerializerCache(factory)
    }

}
