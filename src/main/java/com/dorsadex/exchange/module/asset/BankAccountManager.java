/*
 * Caches the member's bank accounts grouped by currency code and tracks the selected account.
 * fetchAccounts sends one request at a time and queues one-shot listeners while a request is in
 * flight. BankAccountsCallback rebuilds the map through clearAccounts and addAccount, then calls
 * notifyListeners. Listeners are either one-shot, cleared after their first notification, or
 * weakly held and managed by addListener and removeListener. addAccount and removeAccount edit the
 * cached map directly and notify nobody.
 */
package com.dorsadex.exchange.module.asset;

import com.dorsadex.core.util.CommonUtils;
import com.dorsadex.exchange.app.MemberSession;
import com.dorsadex.exchange.module.MobileApi;
import com.dorsadex.exchange.module.bean.BankAccount;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BankAccountManager {

    /**
     * Maps a currency code to that currency's accounts; created empty in the constructor and
     * handed to listeners as the same object, so they see later edits.
     */
    private volatile HashMap<String, List<BankAccount>> accountsByCurrency =  null;

    /**
     * The account the user picked; removeAccount clears it when that account is removed.
     */
    private BankAccount selectedAccount = null;

    volatile boolean loading = false;

    private final List<WeakReference<BankAccountListener>> weakListeners = new ArrayList<>();

    private final List<BankAccountListener> listeners = new ArrayList<>();

    public static BankAccountManager getInstance() {
        return BankAccountManagerHolder.INSTANCE;
    }

    /**
     * One-shot listeners receive the map once and are dropped; weak entries whose referent was
     * collected are skipped.
     */
    final synchronized void notifyListeners() {
        if(!CommonUtils.isEmpty(listeners)) {
            for(BankAccountListener listener: listeners) {
                listener.onBankAccountsLoaded(accountsByCurrency);
            }

            listeners.clear();
        }

        if(!CommonUtils.isEmpty(weakListeners)) {
            for(WeakReference<BankAccountListener> weakRef: weakListeners) {
                BankAccountListener l = weakRef.get();

                if(l != null) {
                    l.onBankAccountsLoaded(accountsByCurrency);
                }
            }
        }
    }

    public HashMap<String, List<BankAccount>> getAccountsByCurrency() {
        return accountsByCurrency;
    }

    public BankAccount getSelectedAccount() {
        return selectedAccount;
    }

    public void clearSelectedAccount() {
        this.selectedAccount = null;
    }

    /**
     * Package-private so the shared instance comes from BankAccountManagerHolder.
     */
    BankAccountManager() {
        accountsByCurrency = new HashMap<>();
    }

    /**
     * Removes the first account in the currency's list with an equal id, then clears the selection
     * if it has that id; matching is by id, so a separately built copy still matches.
     */
    public void removeAccount(String currency, BankAccount account) {
        List<BankAccount> accounts = accountsByCurrency.get(currency);

        for(BankAccount a: accounts) {
            if(a.getId().equals(account.getId())) {
                accounts.remove(a);

                break;
            }
        }

        accountsByCurrency.put(currency, accounts);

        if(selectedAccount != null) {
            if(selectedAccount.getId().equals(account.getId())) {
                selectedAccount = null;
            }

        }
    }

    public synchronized void removeListener(BankAccountListener listener) {
        Iterator<WeakReference<BankAccountListener>> it = weakListeners.iterator();

        while(it.hasNext()) {
            WeakReference<BankAccountListener> assetListener = it.next();
            BankAccountListener target = assetListener.get();

            if(target == null) {
                it.remove();

                continue;
            }

            if(target == listener) {
                it.remove();

                break;
            }
        }
    }

    /**
     * Identity check against live entries prevents duplicates; collected entries met before a
     * match are pruned.
     */
    public synchronized void addListener(BankAccountListener listener) {
        boolean exists = false;

        Iterator<WeakReference<BankAccountListener>> it = weakListeners.iterator();

        while(it.hasNext()) {
            WeakReference<BankAccountListener> assetListener = it.next();
            BankAccountListener target = assetListener.get();

            if(target == null) {
                it.remove();

                continue;
            }

            if(target == listener) {
                exists = true;

                break;
            }
        }

        if(exists) {
            return;
        }

        WeakReference<BankAccountListener> listenerRef = new WeakReference<>(listener);

        weakListeners.add(listenerRef);
    }

    /**
     * Signed-out callers return without queuing; while a request is loading, the listener waits on
     * it instead of starting another.
     */
    public void fetchAccounts(BankAccountListener listener) {
        if (!MemberSession.getInstance().isLoggedIn()) {
            return;
        }

        synchronized (this) {
            if(loading) {
                if(listener != null) {
                    listeners.add(listener);
                }

                return;
            }

            loading = true;

            if(listener != null) {
                listeners.add(listener);
            }
        }

        loading = true;

        // The request names usd, while the response is grouped by each account's own currency
        // code.
        MobileApi.instance.getFiatMemberBanks("usd").enqueue(new BankAccountsCallback(this));
    }

    /**
     * Null for a currency with no loaded accounts.
     */
    public List<BankAccount> getAccounts(String currency) {
        return accountsByCurrency.get(currency);
    }

    /**
     * Empties the map in place, so every holder of the map reference sees it empty.
     */
    public void clearAccounts() {
        accountsByCurrency.clear();
    }

    /**
     * Appends to the currency's existing list or starts a new one; Arrays.asList is wrapped in
     * ArrayList so later add and remove calls work.
     */
    public void addAccount(String currency, BankAccount newAccount) {
        if(accountsByCurrency.containsKey(currency)) {
            List<BankAccount> accounts = accountsByCurrency.get(currency);

            accounts.add(newAccount);

            accountsByCurrency.put(currency, accounts);
        } else {
            List<BankAccount> accounts = new ArrayList<>(Arrays.asList(newAccount));

            accountsByCurrency.put(currency, accounts);
        }
    }

    public void setSelectedAccount(BankAccount account) {
        this.selectedAccount = account;
    }
}
