package com.pelnemex.loan.db;

import com.pelnemex.loan.mvp.entity.LoanProductEntity;
import com.pelnemex.loan.mvp.entity.LoanProductEntity_Table;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** FragmentLoad.showGetProductList's way of storing products, then its query by amount ordered by days. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProductStoreTest {
    private static LoanProductEntity product(long id, float amount, float days, String name) {
        LoanProductEntity p = new LoanProductEntity();
        p.setId(id);
        p.setLoanAmount(amount);
        p.setLoanDays(days);
        p.setProductName(name);
        return p;
    }

    @Test
    public void storedProductsComeBackByAmountOrderedByDays() throws Exception {
        FlowManager.init(new FlowConfig.Builder(RuntimeEnvironment.getApplication()).build());
        product(9, 1500f, 30, "old").insert();
        List<LoanProductEntity> data = Arrays.asList(product(2, 1500f, 14, "b"), product(1, 1500f, 7, "a"),
                product(3, 3000f, 7, "c"), product(2, 1500f, 21, "b2"));
        final CountDownLatch done = new CountDownLatch(1);

        Delete.table(LoanProductEntity.class);
        ProcessModelTransaction<LoanProductEntity> processModelTransaction =
                new ProcessModelTransaction.Builder<>(new ProcessModelTransaction.ProcessModel<LoanProductEntity>() {
                    @Override
                    public void processModel(LoanProductEntity model, DatabaseWrapper wrapper) {
                        LoanProductEntity order = SQLite.select().from(LoanProductEntity.class).where(LoanProductEntity_Table.id.is(model.getId())).querySingle();
                        if (order != null) {
                            model.update();
                        } else {
                            model.insert();
                        }
                    }
                }).processListener(new ProcessModelTransaction.OnModelProcessListener<LoanProductEntity>() {
                    @Override
                    public void onModelProcessed(long current, long total, LoanProductEntity modifiedModel) {
                        if (current == total - 1) done.countDown();
                    }
                }).addAll(data).build();
        FlowManager.getDatabase(AppDatabase.class).beginTransactionAsync(processModelTransaction).build().execute();
        assertTrue(done.await(10, TimeUnit.SECONDS));

        List<LoanProductEntity> days = SQLite.select().from(LoanProductEntity.class)
                .where(LoanProductEntity_Table.loanAmount.is(1500f)).orderBy(LoanProductEntity_Table.loanDays, true).queryList();
        assertEquals(2, days.size());
        assertEquals(1, days.get(0).getId());
        assertEquals("a", days.get(0).getProductName());
        assertEquals(7f, days.get(0).getLoanDays(), 0f);
        assertEquals(2, days.get(1).getId());
        assertEquals("b2", days.get(1).getProductName());
        assertEquals(21f, days.get(1).getLoanDays(), 0f);
        assertEquals(3, SQLite.select().from(LoanProductEntity.class).queryList().size());
    }
}
