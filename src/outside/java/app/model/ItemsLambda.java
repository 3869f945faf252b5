/*
 * Runs as a coroutine lambda that hands a fixed task list to a TasksInDayAdapter. create copies
 * owner and items into a new instance bound to the given continuation. invoke creates that copy
 * and runs its body at once with Unit. The body passes the resume value to
 * ViewFinder.throwOnFailure, then calls setTasks and returns Unit. It has no suspension point.
 */
package app.model;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.tasks.ViewFinder;

public final class ItemsLambda extends SuspendLambda implements Function2 {
    public final TasksInDayAdapter owner;
    public final List items;

    public ItemsLambda(TasksInDayAdapter TasksInDayAdapter, List list, Continuation continuation) {
        super(2, continuation);
        this.owner = TasksInDayAdapter;
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance, so one lambda can be started more than once, each time
        // with the same owner and list.
        return new ItemsLambda(owner, items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ItemsLambda
                continuation = (ItemsLambda) create((CoroutineScope) obj, (Continuation) obj2);

        Unit
                unit = Unit.INSTANCE;

        // invoke returns Unit whatever invokeSuspend returns.
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        CoroutineSingletons
                coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;


        // This comes before setTasks, so if the call throws, the tasks are not set.
        ViewFinder.throwOnFailure(obj);

        owner.setTasks(items);
        return Unit.INSTANCE;
    }
}
