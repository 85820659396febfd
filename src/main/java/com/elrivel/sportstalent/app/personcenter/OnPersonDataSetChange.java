package com.elrivel.sportstalent.app.personcenter;

import com.elrivel.sportstalent.app.bean.PersonHomeBean;

public interface OnPersonDataSetChange {

    /**
     * Values passed as type to onPersonDataSetChange: 100 for sport and 101 for answer.
     */
    int TYPE_PERSON_SPORT = 100;

    int TYPE_PERSON_ANSWER = 101;

    /**
     * @param type         @link {@link #TYPE_PERSON_SPORT} 运动
     * @param personHomeBean
     */
    void onPersonDataSetChange(int type, PersonHomeBean personHomeBean);
}
