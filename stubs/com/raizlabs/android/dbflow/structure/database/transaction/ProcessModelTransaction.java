// Stand-in for DBFlow (com.raizlabs.android.dbflow), which no registry serves: only the members the app calls.
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Hands each model in turn to a ProcessModel; after each, the listener gets its index (from 0),
 * the total and the model, on the transaction's thread.
 */
public final class ProcessModelTransaction<T> implements ITransaction {
    public interface ProcessModel<T> {
        void processModel(T model, DatabaseWrapper wrapper);
    }

    public interface OnModelProcessListener<T> {
        void onModelProcessed(long current, long total, T modifiedModel);
    }

    private final ProcessModel<T> processModel;
    private final OnModelProcessListener<T> listener;
    private final List<T> models;

    ProcessModelTransaction(Builder<T> builder) {
        processModel = builder.processModel;
        listener = builder.listener;
        models = builder.models;
    }

    @Override
    public void execute(DatabaseWrapper wrapper) {
        for (int i = 0; i < models.size(); i++) {
            T model = models.get(i);
            processModel.processModel(model, wrapper);
            if (listener != null) {
                // Called on the transaction thread; DBFlow posts it to the main thread unless
                // runProcessListenerOnSameThread is set.
                listener.onModelProcessed(i, models.size(), model);
            }
        }
    }

    public static final class Builder<T> {
        private final ProcessModel<T> processModel;
        private OnModelProcessListener<T> listener;
        private final List<T> models = new ArrayList<>();

        public Builder(ProcessModel<T> processModel) {
            this.processModel = processModel;
        }

        public Builder<T> processListener(OnModelProcessListener<T> listener) {
            this.listener = listener;
            return this;
        }

        public Builder<T> addAll(Collection<? extends T> models) {
            this.models.addAll(models);
            return this;
        }

        public ProcessModelTransaction<T> build() {
            return new ProcessModelTransaction<>(this);
        }
    }
}
