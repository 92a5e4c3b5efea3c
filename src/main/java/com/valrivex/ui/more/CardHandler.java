/*
 * Runs the person card's follow-up work on the handler's thread, chosen by message code. Code 5
 * rebinds the card's views, copies the big image and name from PersonCard's shared userView into
 * the logged-in user and saves that user; 6 reloads the user file; 7 shows msg.obj as a toast.
 */
package com.valrivex.ui.more;

import android.os.Handler;
import android.os.Message;

import com.valrivex.db.dao2.LoginUserService;
import com.valrivex.ui.login.LoginUserHolder;
import com.valrivex.utils.AppUtils;

class CardHandler extends Handler {
    final PersonCard card;
    CardHandler(PersonCard card){this.card=card;}

    @Override
            public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                            case 5:
                                    card.bindUserViewData();
                                    LoginUserHolder.getCurrentUser().setBigimg(PersonCard.userView.getBigimg());
                                    LoginUserHolder.getCurrentUser().setUname(PersonCard.userView.getUname());
                                    // Saving after both setters keeps the stored login user in
                                    // step with what the card now shows.
                                    LoginUserService.saveLoginUser(card.context, LoginUserHolder.getCurrentUser());
                                    break;
                            case 6:
                                    card.loadUserFile();
                                    break;
                            case 7:
                            		AppUtils.showShortToast(card.context, msg.obj.toString());
                                    break;

                            default:
                                    break;
                    }

            }

    }
