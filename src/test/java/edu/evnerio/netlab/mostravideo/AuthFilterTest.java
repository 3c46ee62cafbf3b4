/*
 * Checks AuthFilter against Mockito mocks in two cases: with no session it redirects to the login
 * page and does not touch the chain, and with a session holding "nomecompleto" it passes the
 * request on without redirecting.
 */
package edu.evnerio.netlab.mostravideo;

import static org.mockito.Mockito.*;

import javax.servlet.FilterChain;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Test;

public class AuthFilterTest {
    /**
     * JUnit 4 builds a new instance for each test, so every test gets fresh mocks.
     */
    private final HttpServletRequest request = mock(HttpServletRequest.class);
    private final HttpServletResponse response = mock(HttpServletResponse.class);
    private final FilterChain chain = mock(FilterChain.class);

    @Test
    public void anonymousIsRedirectedToLogin() throws Exception {
        when(request.getContextPath()).thenReturn("/mv");
        when(request.getRequestURI()).thenReturn("/mv/download");
        when(request.getQueryString()).thenReturn("video=a.mp4&parte=2");
        new AuthFilter().doFilter(request, response, chain);
        // The original URI plus query, "/mv/download?video=a.mp4&parte=2", is URL-encoded: /
        // becomes %2F, ? becomes %3F, = becomes %3D and & becomes %26.
        verify(response).sendRedirect("/mv/login.jsp?redirect=%2Fmv%2Fdownload%3Fvideo%3Da.mp4%26parte%3D2");
        verifyNoInteractions(chain);
    }

    @Test
    public void signedInPassesOn() throws Exception {
        HttpSession session = mock(HttpSession.class);
        // Only the getSession(false) call is stubbed, so the filter must use that form to find the
        // session.
        when(request.getSession(false)).thenReturn(session);
        when(session.getAttribute("nomecompleto")).thenReturn("Ana Lima");
        new AuthFilter().doFilter(request, response, chain);
        verify(chain).doFilter(request, response);
        verify(response, never()).sendRedirect(anyString());
    }
}
