/*
 * Starts watching one task row for a TaskViewModel: when the view model has no currentSource, it
 * builds a query for the task with the captured id, stores the resulting source on the view model
 * and attaches the view model's taskObserver; otherwise it does nothing.
 */
package daldavex.viewmodel;

import app.db.dao.TaskDaoImpl;
import app.db.dao.TaskLoader;
import app.habit.task.TaskDao;

import com.garvonex.daldavex.viewmodel.TaskViewModel;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TaskLoadCoroutine extends ug.h_2 implements ah.p_2 {
    public final String $taskId;
    public final TaskViewModel viewModel;

    public TaskLoadCoroutine(TaskViewModel taskViewModel, String str, sg.d_2 continuation) {
        super(2, continuation);
        this.viewModel = taskViewModel;
        this.$taskId = str;
    }

    /**
     * Builds a fresh instance with the same view model and id; the first argument is not used.
     */
    @Override
    public final sg.d_2 create(Object obj, sg.d_2 continuation) {
        return new TaskLoadCoroutine(this.viewModel, this.$taskId, continuation);
    }

    /**
     * Runs the body once and always returns og.j_2.a, discarding what invokeSuspend returns.
     */
    @Override
    public final Object invoke(Object p1, Object continuation) {
        TaskLoadCoroutine coroutine = (TaskLoadCoroutine) create((jh.y_2) p1, (sg.d_2) continuation);
        og.j_2 unit = og.j_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        r8.p0_2.C(obj);
        TaskViewModel taskViewModel = this.viewModel;
        // This null check means repeated runs neither open a second source nor register
        // taskObserver twice.
        if (taskViewModel.currentSource == null) {
            TaskDao taskDao = taskViewModel.taskRepository;
            taskDao.getClass();
            String id = this.$taskId;
            c7.k_2.J(id, "id");
            TaskDaoImpl taskDaoImpl = taskDao.dao;
            taskDaoImpl.getClass();
            m1.g0_2 query = m1.g0_2.p(1, "SELECT * FROM task where id = ?");
            query.l(1, id);
            taskViewModel.currentSource = ((m1.c0_2) taskDaoImpl.database).e.b(new String[]{"task"}, new TaskLoader(taskDaoImpl, query, 3));
            taskViewModel.currentSource.f(taskViewModel.taskObserver);
        }
        return og.j_2.a;
    }
}
