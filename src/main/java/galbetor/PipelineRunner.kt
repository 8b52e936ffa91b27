/*
 * Runs suspendable blocks in order over one subject, passing each block the runner, the current
 * subject and the runner's ContinuationFrame. process or a nested prepare pushes the caller's
 * continuation onto a stack. A block that suspends stops the loop, and resuming the frame
 * continues with the next block. After the last block, the result is returned directly or resumes
 * the top caller, and any failure resumes that caller with the exception.
 */
package galbetor

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

public class PipelineRunner< TSubject : Any > constructor(
    initial : TSubject ,
    context : Any ,
    blocks : List< TriFunction< PipelineRunner< TSubject > , TSubject , Continuation< TSubject > , Any > >
)
    : ContextBinding( context )
{
    private val continuation : Continuation< TSubject >
    /**
     * The next block to run. It is shared by nested prepare calls, so a block that calls
     * processResult runs the remaining blocks inside its own call.
     */
    private var index  : Int = 0

    public var result  : TSubject

    private val blocks : List< TriFunction< PipelineRunner< TSubject > , TSubject , Continuation< TSubject > , Any > >

    private var stackTop = - 1
    /**
     * Sized from the constructor parameter, because this.blocks is set only in init. A push needs
     * at least one block still to run, which keeps nesting within one slot per block.
     */
    private val stack = arrayOfNulls< Continuation< Any? > >( blocks.size )

    private inner class ContinuationFrame : Continuation< Any? > , CoroutineStackFrame
    {
        private var index = Int.MIN_VALUE

        private fun nextContinuation( ): Continuation< Any? >?
        {
            // Each call returns the entry one lower, so repeated callerFrame reads walk down the
            // stack; past the bottom it returns null and resets.
            if ( index == Int . MIN_VALUE ) index = stackTop
            if ( index < 0 )
            {
                index = Int.MIN_VALUE
                return null
            }
            return runCatching {
                val next = stack[ index ] ?: return@runCatching EmptyContinuation.instance
                index --
                next
            }.getOrElse {
                EmptyContinuation.instance
            }
        }

        override val callerFrame: CoroutineStackFrame?
            get() = nextContinuation() as? CoroutineStackFrame

        override fun getStackTraceElement(): StackTraceElement? {
            return null
        }

        override val context: CoroutineContext
            get() {
                // Borrows the context of the nearest caller on the stack that is not this frame,
                // and throws if there is none.
                val top = stack[ stackTop ]
                if ( top !== this && top != null )
                    return top.context
                for ( i in stackTop - 1 downTo 0 )
                {
                    val next = stack[ i ]
                    if ( next !== this && next != null )
                        return next.context
                }
                error( "Not started" )
            }

        override fun resumeWith( result : Result< Any?> )
        {
            if ( result.isFailure )
                // A failure skips the remaining blocks and goes to the top caller; a success
                // ignores its value and resumes with the stored result.
                resumeTop( Result.failure( result.exceptionOrNull() !! ) )
            else
                runLoop( isLaunch = false )
        }
    }

    public override val coroutineContext: CoroutineContext
        get() = continuation.context

    private fun popContinuation()
    {
        if ( stackTop < 0 ) error( "No more continuations to resume" )
        // Drops the caller that prepare pushed when the blocks finish without suspending, since
        // prepare then returns the result itself.
        stack[ stackTop ] = null
        -- stackTop
    }

    private fun resumeTop( result : Result< Any?> )
    {
        if ( stackTop < 0 )
            error( "No more continuations to resume" )
        val next = stack[ stackTop ] !!
        stack[ stackTop -- ] = null
        if ( result.isFailure )
            next.resumeWith( Result.failure( result.exceptionOrNull()!!.recoverStackTrace( next ) ) )
        else
            next.resumeWith( result )
    }

    private fun runLoop( isLaunch : Boolean ): Boolean
    {
        while ( true )
        {
            if ( index == blocks . size )
            {
                // isLaunch is true for a direct call from prepare, which returns the result
                // itself; after a suspension, the waiting caller must be resumed here.
                return if ( isLaunch )
                    true
                else
                {
                    resumeTop( Result.success( result ) )
                    false
                }
            }
            else
            {
                val currentIndex = index ++
                val next = blocks [ currentIndex ]
                val promise = try {
                    next.invoke( this , result , continuation )
                } catch ( cause : Throwable ) {
                    resumeTop( Result.failure( cause ) )
                    return false
                }
                // With three blocks where block 1 suspends, index is 2 and prepare yields
                // COROUTINE_SUSPENDED; resuming the frame runs block 2, reaches index 3 and
                // resumes the caller.
                if ( promise === COROUTINE_SUSPENDED )
                    return false
            }
        }
    }

    override fun process( initial : Any , continuation : Continuation< Any? > ): Any?
    {
        index = 0
        // With no blocks, the initial subject is returned unchanged and nothing is pushed.
        if ( blocks . size != 0 )
        {
            result = initial as TSubject
            if ( stackTop >= 0 ) error( "Already started" )
            return prepare( continuation )
        }
        return initial
    }

    override fun prepare( continuation : Continuation< Any? > ): Any?
    {
        // A nested call from the last block lands here: no blocks remain, so the subject is
        // returned without a push.
        val result = if ( index == blocks . size )
        {
            this.result
        }
        else
        {
            pushContinuation( continuation.intercepted() )
            if ( runLoop( isLaunch = true ) )
            {
                popContinuation()
                this.result
            }
            else
                COROUTINE_SUSPENDED
        }
        if ( result === COROUTINE_SUSPENDED )
        {
            checkSuspendFrame( continuation )
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    override fun processResult( subject : Any , continuation : Continuation< Any? > ): Any?
    {
        // Becomes the subject that later blocks receive and that the run finally returns.
        result = subject as TSubject
        return prepare( continuation )
    }

    fun pushContinuation( continuation : Continuation< Any? > )
    {
        stack[ ++ stackTop ] = continuation
    }

    init
    {
        result = initial
        continuation = ContinuationFrame()
        this.blocks = blocks
    }
}
