package galbetor;

/**
 * Every method is a no-op. logCode always returns -1.
 */
public abstract class AdLog{
    public static void logInfo(String msg){

    }

    public static int logCode(String code){
        return -1;
    }

    public static void logPair(String first, Object second, Object third){

    }

    public static void logTriple(String first, Object second, Object third, Object fourth){

    }

    public static void logInt(String msg, int code){

    }

    public static void logEmpty(){

    }
}
