/*
 * Feeds database results back into a TaskViewModel, with selector choosing the role. With selector
 * 0 it takes the loaded Task2, publishes it to editableTask and, the first time only, starts a
 * taskProgress query for that task whose results go to tasksObserver. Any other selector takes a
 * List, hands it to habitsList and logs its size.
 */
package daldavex.viewmodel;

import androidx.lifecycle.Observer;

import app.text.TextHelpers;
import app.calc.Task2;
import app.db.dao.TaskProgressDao;
import app.db.dao.TaskQueryCallable;
import app.habit.task.TaskProgressUseCase;
import app.userdata.AppLogger;

import com.garvonex.daldavex.viewmodel.TaskViewModel;

import java.util.List;

public final class TaskProgressObserver implements Observer {
    public final int selector;
    public final TaskViewModel viewModel;

    public TaskProgressObserver(TaskViewModel taskViewModel, int i) {
        this.selector = i;
        this.viewModel = taskViewModel;
    }

    @Override
    public final void onChanged(Object t) {
        int i = this.selector;
        TaskViewModel taskViewModel = this.viewModel;
        switch (i) {
            case 0:
                Task2 task2 = (Task2) t;
                final TaskViewModel taskViewModel2 = taskViewModel;
                c7.k_2.J(taskViewModel2, "this$0");
                // A null task is ignored, so editableTask keeps its last value.
                if (task2 != null) {
                    taskViewModel2.editableTask.i(task2);
                    // observing is set before the query is registered, so later task emissions
                    // only refresh editableTask and never add a second progress source.
                    if (!taskViewModel2.observing) {
                        taskViewModel2.observing = true;
                        TaskProgressUseCase taskProgressUseCase = taskViewModel2.taskProgressRepository;
                        taskProgressUseCase.getClass();
                        String str = task2.id;
                        c7.k_2.J(str, "taskId");
                        TaskProgressDao taskProgressDao = (TaskProgressDao) taskProgressUseCase.dao;
                        taskProgressDao.getClass();
                        m1.g0_2 query = m1.g0_2.p(1, "SELECT * FROM taskProgress WHERE taskId = ?");
                        query.l(1, str);
                        taskViewModel2.tasks = taskProgressDao.database.e.b(new String[]{"taskProgress"}, new TaskQueryCallable(taskProgressDao, query, 5));
                        taskViewModel2.tasks.f(taskViewModel2.tasksObserver);
                        return;
                    }
                    return;
                }
                return;
            default:
                List list = (List) t;
                TaskViewModel taskViewModel3 = taskViewModel;
                c7.k_2.J(taskViewModel3, "this$0");
                // The list reaches habitsList even when null; only the log needs a non-null list,
                // so three progress rows log a count of 3.
                taskViewModel3.habitsList.k(list);
                if (list != null) {
                    AppLogger.log(TextHelpers.concat("recevied task progresses count = ", list.size()));
                    return;
                }
                return;
        }
    }
}
