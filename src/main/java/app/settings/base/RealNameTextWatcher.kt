/*
 * Checks the real-name input after every edit and writes a (length valid, content valid) pair to
 * the view model's loginState. The filter word list is read from an asset file and cached in
 * seenValues.
 */
package app.settings.base

import android.text.Editable
import android.text.TextWatcher
import com.jalnelia.mangolingo.fragments.profile.setting.realname.RealNameSettingFragment
import com.jalnelia.mangolingo.viewmodels.account.AccountViewModel
import java.nio.charset.StandardCharsets

class RealNameTextWatcher(
  private val fragment: RealNameSettingFragment
) : TextWatcher {
  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

  override fun afterTextChanged(s: Editable?) {
    val accountViewModel: AccountViewModel =
      fragment.viewModel
    val realName = s.toString()
    // 입력이 비어 있는 경우 상태 초기화 후 조기 반환
    if (realName.isEmpty()) {
      // Empty input sets both checks to null, so neither check reads as passed or failed.
      accountViewModel.loginState.value = Pair(null, null)
      return
    }

    // 길이 제한 검사
    val isLengthValid = realName.length in 1..30

    // 필터 단어가 비어 있을 때만 로드 (첫 빈 줄에서 읽기 중단)
    if (accountViewModel.seenValues.isEmpty()) {
      // Loaded only while seenValues is empty, so the file is normally read once.
      val inputStream = accountViewModel.context.assets.open("nickname_filter.css")
      val reader = inputStream.bufferedReader(StandardCharsets.UTF_8)
      try {
        while (true) {
          val line = reader.readLine()
          // Reading stops at the end of the file or at the first empty line, so words after a
          // blank line are never loaded.
          if (line.isNullOrEmpty()) break
          accountViewModel.seenValues.add(line)
        }
      } finally {
        // Closing the reader also closes the asset stream, even if reading throws.
        reader.close()
      }
    }

    // 부적절 단어 포함 여부 검사
    val isContentValid = accountViewModel.seenValues.none { realName.contains(it, ignoreCase = true) }

    // For example, "Ann" has length 3, which lies in 1..30, and gives (true, true) unless it
    // contains a filter word ignoring case, in which case it gives (true, false).
    accountViewModel.loginState.value = Pair(isLengthValid, isContentValid)
  }
}
