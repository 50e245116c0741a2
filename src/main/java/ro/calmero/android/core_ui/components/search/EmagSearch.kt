/*
 * A single-line, full-width search field in the theme's colors, with no underline. It is
 * controlled: it shows query and forwards each edit to onQueryChanged, so typed text appears only
 * once the caller passes it back as query.
 */
package ro.calmero.android.core_ui.components.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import ro.calmero.android.core_ui.theme.EmagTheme

/**
 * Pressing the keyboard's search key calls onSearchPerformed with query as of the latest
 * composition, not with any edit the caller has not passed back; an empty query is passed on as
 * empty. fillMaxWidth is appended after the caller's modifier, so a width the caller sets comes
 * earlier in the chain and constrains it.
 */
@Composable
fun EmagSearchBar(
    modifier: Modifier = Modifier,
    query: String,
    hintText: String,
    onQueryChanged: (String) -> Unit,
    onSearchPerformed: (String) -> Unit,
) {
    // The leading icon is the shared search-icon lambda of ComposableSingletonsEmagSearch.
    TextField(
        value = query,
        onValueChange = onQueryChanged,
        modifier = modifier.fillMaxWidth(),
        textStyle = EmagTheme.typography.body2,
        placeholder = {
            Text(text = hintText, color = EmagTheme.colors.tertiaryText, style = EmagTheme.typography.body2)
        },
        leadingIcon = ComposableSingletonsEmagSearch.searchIcon,
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearchPerformed(query) }),
        colors = TextFieldDefaults.colors(
            focusedTextColor = EmagTheme.colors.primaryText,
            unfocusedTextColor = EmagTheme.colors.primaryText,
            focusedContainerColor = EmagTheme.colors.cardSecondaryBackground,
            unfocusedContainerColor = EmagTheme.colors.cardSecondaryBackground,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        ),
    )
}
