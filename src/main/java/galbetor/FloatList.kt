/*
 * A growable float list over a FloatArray: count tracks the used slots, the array at least doubles
 * when it grows, and reads return a trimmed copy.
 */
package galbetor

public class FloatList( bufferWithData : FloatArray ) : BoundedBuffer< FloatArray >( )
{
    private var content : FloatArray = bufferWithData
    /**
     * Starts at the input's size, so add appends after the data that was passed in.
     */
    private var count : Int = bufferWithData.size

    override fun setCapacity( newCapacity : Int )
    {
        if ( this.content.size < newCapacity )
        {
            val arrayCopyOf : FloatArray =
                this.content.copyOf( newCapacity.coerceAtLeast( this.content.size * 2 ) )

            this.content = arrayCopyOf
        }
    }

    override fun getCapacity( ): Int
    {
        // Returns the element count, not the length of the array.
        return this.count
    }

    override fun getElement( ): FloatArray
    {
        return this.content.copyOf( getCapacity( ) )
    }

    fun add( num : Float )
    {
        setCapacity( )
        this.content[ this.count ++ ] = num
    }

    init
    {
        // Runs after content and count are set; an empty input grows to 10 slots, and one of 6
        // grows to 12.
        setCapacity( 10 )
    }
}
