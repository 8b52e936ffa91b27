/*
 * Tags each element with joinNames applied to the tag currently on top and the element's name,
 * which yields nested, path-like tags; subclasses choose how names are joined and how elements are
 * named.
 */
package galbetor

import kotlinx.serialization.descriptors.SerialDescriptor

abstract class NamedTagDecoder : TaggedEncoder< String >()
{
    protected abstract fun joinNames( parentName : String , childName : String ): String

    protected open fun getElementName( descriptor : SerialDescriptor , index : Int ): String
    {
        return descriptor . getElementName( index )
    }

    protected final override fun SerialDescriptor.getTag( index : Int ): String
    {
        return qualifyName( this@NamedTagDecoder.getElementName( this , index ) )
    }

    protected fun qualifyName( nestedName : String ): String
    {
        val tag : String? = peekTag( )
        // A null top tag becomes an empty parent name, so at the outermost level joinNames
        // receives "".
        return joinNames( tag ?: "" , nestedName )
    }
}
