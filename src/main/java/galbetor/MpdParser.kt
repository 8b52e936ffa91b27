/*
 * Downloads an MPD manifest and walks it with a pull parser, from MPD through Period,
 * AdaptationSet and Representation down to BaseURL, collecting the AdaptationSets of every period.
 * Each parse method starts on its element's START_TAG and returns with the parser on that
 * element's END_TAG, so the parent's loop can go on reading siblings. Elements it does not know
 * are passed over whole by skipElement. Any I/O or parse failure makes fetchManifest return null.
 */
package galbetor

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

class MpdParser
{
    fun fetchManifest( urlString : String ): MPDList?
    {
        val stream = try {
            // A null stream and a throwing connector both give null, so callers cannot tell the
            // two apart.
            HttpConnector.openStream( urlString ) ?: return null
        } catch ( e : Exception ) {
            e.printStackTrace( )
            return null
        }
        return try {
            // use closes the stream whether parsing succeeds or throws.
            stream.use { input ->
                val parser = Xml.newPullParser( )
                parser.setFeature( XmlPullParser.FEATURE_PROCESS_NAMESPACES , false )
                parser.setInput( input , null )
                // Moves past leading whitespace to the root start tag, which parseMpd then
                // requires to be MPD.
                parser.nextTag( )
                MPDList( urlString , parseMpd( parser ) )
            }
        } catch ( e : Exception ) {
            e.printStackTrace( )
            null
        }
    }

    @Throws( IOException :: class , XmlPullParserException :: class )
    private fun parseMpd( parser : XmlPullParser ): List< AdaptationSet >
    {
        parser.require( XmlPullParser.START_TAG , null , "MPD" )
        var list: MutableList< AdaptationSet > = mutableListOf< AdaptationSet >( )
        // The loop ends on this element's own END_TAG, because each child element is consumed up
        // to its END_TAG by the called parser or by skipElement.
        while ( parser.next( ) != XmlPullParser.END_TAG )
        {
            if ( parser.eventType != XmlPullParser.START_TAG )
            {
                continue
            }
            if ( parser.getName( ) == "Period" )
                // Sets from all periods go into one flat list, so period boundaries are not kept.
                list . addAll( parsePeriod( parser ) )
            else
            {
                skipElement( parser )
            }
        }
        return list
    }

    @Throws( IOException :: class , XmlPullParserException :: class )
    private fun parsePeriod( parser : XmlPullParser ): List< AdaptationSet >
    {
        parser.require( XmlPullParser.START_TAG , null , "Period" )
        val list : MutableList< AdaptationSet > = mutableListOf< AdaptationSet >( )
        while ( parser.next( ) != XmlPullParser.END_TAG )
        {
            if ( parser.eventType != XmlPullParser.START_TAG )
            {
                continue
            }
            if ( parser.getName( ) == "AdaptationSet" )
            {
                list . add( parseAdaptationSet( parser ) )
            }
            else
            {
                skipElement( parser )
            }
        }
        return list
    }

    @Throws( IOException :: class , XmlPullParserException :: class )
    private fun parseAdaptationSet( parser : XmlPullParser ): AdaptationSet
    {
        parser.require( XmlPullParser.START_TAG , null , "AdaptationSet" )
        val list : MutableList< Representation > = mutableListOf< Representation >( )
        // Missing attributes become empty strings rather than null.
        val contentType: String = parser.getAttributeValue( null , "contentType" ) ?: ""
        val mimeType = parser.getAttributeValue( null , "mimeType" ) ?: ""
        while ( parser.next( ) != XmlPullParser.END_TAG )
        {
            if ( parser.eventType != XmlPullParser.START_TAG )
            {
                continue
            }
            if ( parser.getName( ) == "Representation" )
            {
                list . add( parseRepresentation( parser ) )
            }
            else
            {
                skipElement( parser )
            }
        }
        return AdaptationSet( contentType , mimeType , list )
    }

    @Throws( IOException :: class , XmlPullParserException :: class )
    private fun parseRepresentation( parser : XmlPullParser ): Representation
    {
        parser.require( XmlPullParser.START_TAG , null , "Representation" )
        val height: String = parser.getAttributeValue( null , "height" ) ?: ""
        val width: String = parser.getAttributeValue( null , "width" ) ?: ""
        var baseUrlP = ""
        while ( parser.next( ) != XmlPullParser.END_TAG )
        {
            if ( parser.eventType != XmlPullParser.START_TAG )
            {
                continue
            }
            if ( parser.getName( ) == "BaseURL" )
            {
                // With several BaseURL children the last one wins; with none, the URL stays empty.
                baseUrlP = parseBaseUrl( parser )
            }
            else
            {
                skipElement( parser )
            }
        }
        return Representation( baseUrlP , height , width )
    }

    @Throws( IOException :: class , XmlPullParserException :: class )
    private fun parseBaseUrl( parser : XmlPullParser ): String
    {
        parser.require( XmlPullParser.START_TAG , null , "BaseURL" )
        val s: String = readText( parser )
        // Throws XmlPullParserException if BaseURL holds a child element instead of plain text.
        parser.require( XmlPullParser.END_TAG , null , "BaseURL" )
        return s
    }

    @Throws( IOException :: class , XmlPullParserException :: class )
    private fun readText( parser : XmlPullParser ): String
    {
        var result: String = ""
        // An empty BaseURL gives END_TAG here, which leaves the parser on the closing tag with an
        // empty result; otherwise nextTag steps from the text to the closing tag.
        if ( parser.next( ) == XmlPullParser.TEXT )
        {
            result = parser.getText( )
            parser.nextTag( )
        }
        return result
    }

    @Throws( IOException :: class , XmlPullParserException :: class )
    private fun skipElement( parser : XmlPullParser )
    {
        if ( parser.eventType != XmlPullParser.START_TAG )
        {
            // Callers must be positioned on a START_TAG.
            throw IllegalStateException( )
        }
        // Counts nesting depth; for <a><b/></a> the depth goes 1, 2, 1, 0 and stops on a's
        // END_TAG.
        var depth = 1
        while ( depth != 0 )
        {
            val eventType = parser.next( )
            if ( eventType != XmlPullParser.START_TAG )
            {
                if ( eventType != XmlPullParser.END_TAG )
                {
                    // Text and other events leave the depth unchanged.
                    continue
                }
                --depth
            }
            else
            {
                ++depth
            }
        }
    }
}
