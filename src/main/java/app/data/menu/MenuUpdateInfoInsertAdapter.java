package app.data.menu;

import com.jalnelia.mangolingo.data.table.MenuUpdateInfoTable;

import app.data.b0_2;
import app.data.n_2;

import l1.f_2;

public final class MenuUpdateInfoInsertAdapter extends n_2 {
    public MenuUpdateInfoInsertAdapter(b0_2 database) {
        super(database);
    }

    @Override
    public String b() {
        // Column order here must match bind positions 1 to 4 in d; a row conflicting on a
        // constraint is replaced.
        return "INSERT OR REPLACE INTO `menu_update_info` (`type`,`visited_at`,`updated_item_count`,`updated_at`) VALUES (?,?,?,?)";
    }

    @Override
    public void d(f_2 statement, Object entity) {
        // type may be bound as NULL; the other three values are always bound as integers.
        MenuUpdateInfoTable value = (MenuUpdateInfoTable) entity;
        if (value.getType() == null) {
            statement.s0(1);
        } else {
            statement.f(1, value.getType());
        }
        statement.j(2, value.getVisitedAt());
        statement.j(3, value.getUpdatedItemCount());
        statement.j(4, value.getUpdatedAt());
    }
}
