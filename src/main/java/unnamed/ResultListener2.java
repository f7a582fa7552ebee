package unnamed;

import androidx.annotation.Nullable;

public interface ResultListener2 {
    void onFirstResult(@Nullable FirstResult firstResult);

    void onSecondResult(@Nullable SecondResult secondResult);

    void onThirdResult(@Nullable ThirdResult thirdResult);

    void onFourthResult(@Nullable ItemChildClickListener itemChildClickListener);

    void onFifthResult(@Nullable ItemClickListener itemClickListener);
}
