/*
 * Contract for one ad instance: load and show each take a callback and also return a result
 * object, while dispose takes no arguments.
 */
package pellevan.saypromo.ads;

import pellevan.saypromo.SayPromoAdLoadCallback;
import pellevan.saypromo.SayPromoAdLoadResult;
import pellevan.saypromo.SayPromoAdShowCallback;
import pellevan.saypromo.SayPromoAdShowResult;

public interface AdInstance {
    SayPromoAdLoadResult load(SayPromoAdLoadCallback callback);

    SayPromoAdShowResult show(ShowListener placement, SayPromoAdShowCallback callback);

    void dispose();
}
