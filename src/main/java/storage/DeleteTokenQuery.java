/*
 * Supplies the SQL that deletes one TokenEntity row by id for a statement bound to the given
 * TokenDatabase; the single placeholder takes the id.
 */
package storage;

import com.okta.authfoundation.credential.storage.TokenDatabase;

import persistence.SharedStatement;

public final class DeleteTokenQuery extends SharedStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM `TokenEntity` WHERE `id` = ?";
    }

    public DeleteTokenQuery(TokenDatabase __db) {
        super(__db);
    }
}
