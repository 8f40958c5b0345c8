package app.data.menu;

import app.data.b0_2;
import app.data.k0_2;

public final class MenuUpdateInfoDeleteAllStatement extends k0_2 {
    public MenuUpdateInfoDeleteAllStatement(b0_2 database) {
        super(database);
    }

    @Override
    public String b() {
        // There is no WHERE clause, so every row in the table is removed.
        String query = "DELETE FROM `menu_update_info`";
        return query;
    }
}
