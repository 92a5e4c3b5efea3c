/*
 * Background step that sends pending card uploads and applies the server's answer. The raw reply
 * is parsed by CardUploadSolveParser into per-card results in fragment.uploadCards. Each result is
 * handled by its do_ value: "add" builds a new local RenmaiCard, while any other value updates the
 * stored upload record with the server's message. All working objects live in fragment fields, and
 * the results are written through CardUploadDao and RenmaiCardDao. Message 3 goes to the
 * fragment's handler when the thread ends, success or not.
 */
package com.valrivex.ui.renmai;

import com.valrivex.db.bean.RenmaiCard;
import com.valrivex.db.bean.RenmaiCardUpload;
import com.valrivex.db.dao2.CardUploadDao;
import com.valrivex.db.dao2.RenmaiCardDao;
import com.valrivex.parser.CardUploadSolveParser;
import com.valrivex.utils.AppUtils;
import com.valrivex.utils.PinyinUtils;
import com.valrivex.web.HttpClient;
import com.valrivex.web.RequestParams;

class CardUploadThread extends Thread {
    final CardListFragment fragment;
    private final String host;
    private final String path;
    private final RequestParams params;

    CardUploadThread(CardListFragment fragment, String host, String path, RequestParams params) {
        this.fragment = fragment;
        this.host = host;
        this.path = path;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            String reply = HttpClient.request(host,
                    path, params, params.getParams());
            AppUtils.logDebug("RenmaiCardContent", "push----> " + reply);
            fragment.uploadCards = CardUploadSolveParser
                    .parseCardUploadSolves(reply);
            for (int i = 0; i < fragment.uploadCards.size(); i++) {
                // A null do_ value falls into the else branch, because equals is called on the
                // literal.
                if ("add".equals(fragment.uploadCards.get(i).getDo_())) {
                    // In this branch the new upload record only gets type 1 and is appended to
                    // uploadList; it reaches the database only when a later non-add result
                    // rewrites the whole uploadList.
                    fragment.newUpload = new RenmaiCardUpload();
                    fragment.newCard = new RenmaiCard();
                    fragment.newCard.setBigimg(fragment.uploadCards.get(i)
                            .getBigimg());
                    // The local card id is the server's relation_id, not its card_id.
                    fragment.newCard.setId(fragment.uploadCards.get(i)
                            .getRelation_id());
                    fragment.newCard.setUname(fragment.uploadCards.get(i)
                            .getUname());
                    String f = fragment.uploadCards.get(i).getUname()
                            .replaceAll("", "");
                    // en_uname holds the first letter that PinyinUtils.getFirstLetter derives from
                    // the name.
                    f = PinyinUtils.getFirstLetter(f);
                    fragment.newCard.setEn_uname(f);
                    fragment.newCard.setCompany(fragment.uploadCards.get(i)
                            .getCompany());
                    fragment.newCard.setGroupIcon(fragment.uploadCards.get(i)
                            .getGroupIcon());
                    fragment.newCard.setPosition(fragment.uploadCards.get(i)
                            .getPosition());
                    fragment.newCard.setIsfriend(fragment.uploadCards.get(i)
                            .getIsfriend());
                    // Example: a result with uid 57 becomes a "member" with uid 57, while one with
                    // uid 0 becomes a "card" whose uid is its card_id, say 12. The uid field
                    // therefore holds either a user id or a card id, depending on type.
                    if (fragment.uploadCards.get(i).getUid() > 0) {
                        fragment.newCard.setType("member");
                        fragment.newCard.setUid(fragment.uploadCards.get(i)
                                .getUid());
                    } else {
                        fragment.newCard.setType("card");
                        fragment.newCard.setUid(fragment.uploadCards.get(i)
                                .getCard_id());
                    }
                    // Cards added by the server are flagged as new and placed in group 0.
                    fragment.newCard.setIsNewCard(1);
                    fragment.newCard.setGroup(0);
                    fragment.newUpload.setUploadType(1);
                    fragment.uploadList.add(fragment.newUpload);
                    fragment.addedCards.add(fragment.newCard);
                    // When card_id is non-zero, the upload record stored under that id is deleted,
                    // because the card now exists as a RenmaiCard.
                    if (fragment.uploadCards.get(i).getCard_id() != 0) {
                        CardUploadDao
                                .deleteCardUpload(
                                        CardListFragment.activityContext,
                                        fragment.uploadCards.get(i)
                                                .getCard_id());
                    }
                } else {
                    AppUtils.logDebug(
                            "",
                            ""
                                    + fragment.uploadCards.get(i)
                                    .getRelation_id());
                    // Looked up by card_id. A null result would throw on the next line, and the
                    // catch would end the loop, skipping the remaining results.
                    fragment.newUpload = CardUploadDao.getCardUpload(
                            CardListFragment.activityContext, fragment.uploadCards.get(i)
                                    .getCard_id());
                    fragment.newUpload.setMes(fragment.uploadCards.get(i)
                            .getMes());
                    fragment.newUpload.setUploadType(2);
                    fragment.uploadList.add(fragment.newUpload);
                    // The whole uploadList is written on every non-add result, so records gathered
                    // earlier, add-branch ones included, are written again each time.
                    CardUploadDao.updateCardUploads(CardListFragment.activityContext,
                            fragment.uploadList);
                }
                // This runs inside the loop with the full addedCards list: with three results, the
                // first added card is passed to saveCards three times.
                RenmaiCardDao.saveCards(CardListFragment.activityContext,
                        fragment.addedCards);
            }
        } catch (Exception e) {
            AppUtils.logDebug("123", "" + e);
        }
        fragment.messageHandler.sendEmptyMessage(3);
    }
}
